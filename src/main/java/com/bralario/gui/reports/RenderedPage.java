package com.bralario.gui.reports;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

/*
 * A blank page containing bands of data from the report.
 */
public class RenderedPage extends javax.swing.JPanel
	{
	/**
	 * Height comes from its preferred size; the width is ignored because it sits in the
	 * BorderLayout North slot.
	 */
	private javax.swing.JPanel ivjBottomPanel = null;	// The bottom margin panel
	/**
	 * Width comes from its preferred size; the height is ignored because it sits in the
	 * BorderLayout West slot.
	 */
	private javax.swing.JPanel ivjLeftPanel = null;		// The left margin panel
	/**
	 * Width comes from its preferred size; the height is ignored because it sits in the
	 * BorderLayout East slot.
	 */
	private javax.swing.JPanel ivjRightPanel = null;	// The right margin panel
	/**
	 * Height comes from its preferred size; the width is ignored because it sits in the
	 * BorderLayout North slot.
	 */
	private javax.swing.JPanel ivjTopPanel = null;		// The top margin panel
	/**
	 * Center slot. It takes whatever space the four margins leave, and every component passed to
	 * add(Component) ends up here.
	 */
	private javax.swing.JPanel ivjWhiteSpace = null;	// The white space between the edges
	/**
	 * getWhiteSpaceFlowLayout declares a local of the same name, so this field is never assigned
	 * there and stays null.
	 */
	private java.awt.FlowLayout ivjWhiteSpaceFlowLayout = null;	// The layout manager used to place child components on the report
/**
 * RenderedPage constructor comment.
 */
public RenderedPage() {
	super();
	initialize();
}
/**
 * RenderedPage constructor with the size of each margin.
 */
public RenderedPage( int topMargin, int bottomMargin, int leftMargin, int rightMargin )
	{
	super();
	
	// The panels must exist and be placed before the margins are sized. The setters also create
	// them lazily, so calling them first would not fail.
	initialize();

	// The margins are applied after initialize, so these sizes replace the default preferred sizes
	// of the empty margin panels.
	setTopMargin( topMargin );

	setBottomMargin( bottomMargin );

	setLeftMargin( leftMargin );

	setRightMargin( rightMargin );
	}
/**
 * Add a component to the white space of the page
 * @param theComponent 
 */
public Component add( Component theComponent )
	{
	// Children go to the white space, not to the page. initialize calls the two-argument
	// add(Component, Object), which does not reach this override, so the margin panels still land
	// on the page itself.
	getWhiteSpace().add( theComponent );

	return theComponent;
	}
/**
 * The bottom margin panel - white space a the bottom of the page
 */
private javax.swing.JPanel getBottomPanel()
	{
	// Created lazily on first call and then reused, so every caller shares the same panel.
	if( ivjBottomPanel == null )
		{
		try
			{
			ivjBottomPanel = new javax.swing.JPanel();

			ivjBottomPanel.setName( "BottomPanel" );

			// With a null layout and no children, the panel only occupies space; its size is set
			// by setBottomMargin.
			ivjBottomPanel.setLayout( null );

			ivjBottomPanel.setBackground( Color.white );
			}

		catch( java.lang.Throwable ivjExc )
			{
			// handleException does nothing. If construction fails, the field may stay null and
			// null is returned.
			handleException( ivjExc );
			}
		}

	return ivjBottomPanel;
	}
/**
 * The left margin panel - white space at the left side of the page
 */
private javax.swing.JPanel getLeftPanel()
	{
	if( ivjLeftPanel == null )
		{
		try
			{
			ivjLeftPanel = new javax.swing.JPanel();

			ivjLeftPanel.setName( "LeftPanel" );

			ivjLeftPanel.setLayout( null );

			ivjLeftPanel.setBackground( Color.white );
			}

		catch( java.lang.Throwable ivjExc )
			{
			handleException( ivjExc );
			}
		}

	return ivjLeftPanel;
	}
/**
 * The right margin panel - white space at the right side of the page
 */
private javax.swing.JPanel getRightPanel()
	{
	if( ivjRightPanel == null )
		{
		try
			{
			ivjRightPanel = new javax.swing.JPanel();
			ivjRightPanel.setName( "RightPanel" );
			ivjRightPanel.setLayout( null );
			ivjRightPanel.setBackground( Color.white );
			}

		catch( java.lang.Throwable ivjExc )
			{
			handleException( ivjExc );
			}
		}

	return ivjRightPanel;
	}
/**
 * The top margin panel - white space at the top of the page
 */
private javax.swing.JPanel getTopPanel()
	{
	if( ivjTopPanel == null )
		{
		try
			{
			ivjTopPanel = new javax.swing.JPanel();

			ivjTopPanel.setName( "TopPanel" );

			ivjTopPanel.setLayout( null );

			ivjTopPanel.setBackground( Color.white );
			}

		catch( java.lang.Throwable ivjExc )
			{
			handleException( ivjExc );
			}
		}

	return ivjTopPanel;
	}
/**
 * The white space between edges of the report where text is allowed
 */
public javax.swing.JPanel getWhiteSpace()
	{
	if( ivjWhiteSpace == null )
		{
		try
			{
			ivjWhiteSpace = new javax.swing.JPanel();

			ivjWhiteSpace.setName( "WhiteSpace" );

			// Calls the factory, which builds a new FlowLayout on every call.
			ivjWhiteSpace.setLayout( getWhiteSpaceFlowLayout() );

			ivjWhiteSpace.setBackground( Color.white );
			}

		catch( java.lang.Throwable ivjExc )
			{
			handleException( ivjExc );
			}
		}

	return ivjWhiteSpace;
	}
/**
 * The layout manager used to lay out components in the report
 */
private java.awt.FlowLayout getWhiteSpaceFlowLayout()
	{
	// This local shadows the field of the same name, so each call returns a new layout and leaves
	// the field untouched.
	java.awt.FlowLayout ivjWhiteSpaceFlowLayout = null;

	try
		{
		ivjWhiteSpaceFlowLayout = new java.awt.FlowLayout();

		// Left alignment with no gaps makes bands start flush at the margin and touch each other.
		// Sizes then add up exactly, with no hidden spacing.
		ivjWhiteSpaceFlowLayout.setAlignment( java.awt.FlowLayout.LEFT );

		ivjWhiteSpaceFlowLayout.setVgap( 0 );

		ivjWhiteSpaceFlowLayout.setHgap( 0 );
		}

	catch( java.lang.Throwable ivjExc )
		{
		// handleException does nothing, so on failure this returns null and the white space is
		// given a null layout.
		handleException( ivjExc );
		}

	return ivjWhiteSpaceFlowLayout;
	}
/**
 * The preferred height of the white space area
 */
public int getWhiteSpaceHeight()
	{
	int theHeight;

	// This is the preferred size, not the laid-out size. For a FlowLayout it is the height of a
	// single row: the tallest child plus insets, since vgap is 0. For example, children 20 and 30
	// pixels high give 30, not 50.
	theHeight = getWhiteSpace().getPreferredSize().height;

	return theHeight;
	}
/**
 * Private method to deal with an unexpected exception that occurs in the
 *	report
 * @param exception Throwable
 */
private void handleException( java.lang.Throwable exception )
	{
	// Do nothing for now
	}
/**
 * Do all of the initialization
 */
private void initialize()
	{
	try
		{
		this.setName( "RenderedPage" );

		this.setLayout( new BorderLayout() );

		// This is only a starting size. A parent layout manager or pack may override it from the
		// preferred sizes.
		this.setSize( 574, 349 );

		// The String constraints are BorderLayout's region names ("North" equals
		// BorderLayout.NORTH).
		this.add( getTopPanel(), "North" );

		this.add( getLeftPanel(), "West" );

		this.add( getRightPanel(), "East" );

		this.add( getBottomPanel(), "South" );

		// Center is added last, but BorderLayout places by constraint, so the order of these calls
		// does not affect the layout.
		this.add( getWhiteSpace(), "Center" );
		}

	catch( java.lang.Throwable ivjExc )
		{
		// Any failure is silently ignored and can leave the page with only some of its panels
		// added.
		handleException( ivjExc );
		}
	}
/**
 * Set the bottom margin size - white space at the bottom edge
 */
public void setBottomMargin( int size )
	{
	// Only the height matters in the South slot, so the width is left at 0. For example, a size of
	// 36 gives a 36-pixel bottom band.
	getBottomPanel().setPreferredSize( new Dimension( 0, size ) );
	}
/**
 * Set the left margin size - white space at the left edge
 */
public void setLeftMargin( int size )
	{
	// Only the width matters in the West slot, so the height is left at 0.
	getLeftPanel().setPreferredSize( new Dimension( size, 0 ) );
	}
/**
 * Set the right margin size - white space at the right edge
 */
public void setRightMargin( int size )
	{
	// Only the width matters in the East slot, so the height is left at 0.
	getRightPanel().setPreferredSize( new Dimension( size, 0 ) );
	}
/**
 * Set the top margin size - white space at the top edge
 */
public void setTopMargin( int size )
	{
	// Only the height matters in the North slot, so the width is left at 0.
	getTopPanel().setPreferredSize( new Dimension( 0, size ) );
	}
}
