/*
 * Builds a five-band report over an array of call rows, and main previews it with sixty generated
 * rows. CallData serves the rows through one cursor that nextRow advances and reset rewinds. Its
 * getField maps a field name to a column through FIELDS. build creates each band with band(), lays
 * labels on it with place() and dataField(), and links the detail cost field to the group footer's
 * Sum field. It then adds the bands to the Report in this order: page header, group header,
 * detail, group footer, page footer.
 */
package com.bralario.gui.reports;

import java.awt.Font;

import javax.swing.JLabel;

/**
 * A short example of the report engine: calls grouped by network, with a page header, a group
 * header, detail lines, a total for each network, and page numbers, shown in ReportPreview.
 */
public class ReportExample {

	/** A ReportDataProvider over rows of network, number and cost. */
	public static class CallData implements ReportDataProvider {
		/**
		 * Column order of each row: a name's index here is the index read from a row, so network
		 * is column 0, number is 1 and cost is 2.
		 */
		private static final String[] FIELDS = {"network", "number", "cost"};
		private String[][] mRows;
		private int mRowNo = 0;

		public CallData(String[][] rows) {
			mRows = rows;
		}

		/**
		 * Finds the column by a linear search over FIELDS. An unknown field name returns null,
		 * while a row number outside the array throws ArrayIndexOutOfBoundsException.
		 */
		public String getField(int rowNo, String fieldName) {
			for (int i = 0; i < FIELDS.length; i++) {
				if (FIELDS[i].equals(fieldName)) {
					return mRows[rowNo][i];
				}
			}
			return null;
		}

		public String getField(String fieldName) {
			return getField(mRowNo, fieldName);
		}

		public int getReportRowCount() {
			return mRows.length;
		}

		public int getRowNo() {
			return mRowNo;
		}

		/**
		 * True once the cursor has passed the last row; with an empty array it is true from the
		 * start.
		 */
		public boolean isEndOfTable() {
			return mRowNo >= mRows.length;
		}

		public void nextRow() {
			mRowNo++;
		}

		public void reset() {
			mRowNo = 0;
		}
	}

	/**
	 * Every band is 540 wide, the width of the header rule, and every band is given the same
	 * provider, so all bands read through one shared cursor.
	 */
	private static ReportBand band(int type, int height, ReportDataProvider data) {
		ReportBand band = new ReportBand();
		band.setBandType(type);
		band.setSize(540, height);
		band.setDataSource(data);
		return band;
	}

	/**
	 * Lays the label on one line at y 0, with the height taken from the band's preferred size. It
	 * returns the label typed as passed, so callers can chain setFont or keep the field.
	 */
	private static <T extends JLabel> T place(ReportBand band, T label, String text, int x, int width) {
		label.setText(text);
		label.setBounds(x, 0, width, band.getPreferredSize().height);
		band.add(label);
		return label;
	}

	/**
	 * The field name is used both as the label's text and as the name the field reads through
	 * setFieldName; every data field is 150 wide.
	 */
	private static ReportDataField dataField(ReportBand band, String fieldName, int x) {
		ReportDataField field = place(band, new ReportDataField(), fieldName, x, 150);
		field.setFieldName(fieldName);
		return field;
	}

	/** Builds the report over the rows, which are sorted by network. */
	public static Report build(String[][] rows) {
		CallData data = new CallData(rows);
		Report report = new Report();
		report.setReportName("Calls by network");

		ReportBand header = band(ReportBand.PAGE_HEADER, 40, data);
		place(header, new JLabel(), "Calls by network", 0, 300).setFont(new Font("Dialog", Font.BOLD, 16));
		place(header, new ReportDateField(), "", 400, 140);
		ReportShape rule = new ReportShape();
		rule.setShape(ReportShape.SHAPE_LINE);
		// The rule spans y 34 to 40, the bottom of the 40-high header, and ReportShape draws a
		// line shape through the middle of that 6-pixel height.
		rule.setBounds(0, 34, 540, 6);
		header.add(rule);

		ReportBand group = band(ReportBand.GROUP_HEADER, 30, data);
		// The band groups on the network field; build expects its rows already sorted by network.
		group.setGroupBy("network");
		dataField(group, "network", 0).setFont(new Font("Dialog", Font.BOLD, 12));

		ReportBand detail = band(ReportBand.GROUP_ROW, 20, data);
		dataField(detail, "number", 20);
		ReportDataField cost = dataField(detail, "cost", 300);

		ReportBand totals = band(ReportBand.GROUP_FOOTER, 30, data);
		place(totals, new JLabel(), "Total", 20, 100);
		ReportCalculationField sum = place(totals, new ReportCalculationField(), "", 300, 150);
		sum.setCalcTypeSting("Sum");
		sum.setNumberFormat("0.00");
		sum.setFieldName("total");
		// Links the detail cost field to the footer's Sum field, which is formatted with the
		// pattern 0.00.
		cost.setAddToCalculation(sum);

		ReportBand footer = band(ReportBand.PAGE_FOOTER, 20, data);
		place(footer, new JLabel(), "Page", 220, 40);
		place(footer, new ReportPageNumber(), "", 260, 30);
		place(footer, new JLabel(), "of", 290, 20);
		place(footer, new ReportPageTotal(), "", 310, 30);

		report.add(header);
		report.add(group);
		report.add(detail);
		report.add(totals);
		report.add(footer);
		return report;
	}

	/** Shows the example report in ReportPreview. */
	public static void main(String[] args) throws ReportException {
		// Rows 0 to 24 are O2, rows 25 to 44 ORANGE and rows 45 to 59 VODAFONE, so they come
		// already sorted by network. For example, row 3 gets the number 07700901003 and the cost
		// 0.13.
		String[][] rows = new String[60][];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = new String[] {i < 25 ? "O2" : i < 45 ? "ORANGE" : "VODAFONE", "0770090" + (1000 + i), "0." + (10 + i)};
		}
		build(rows).preview();
	}
}
