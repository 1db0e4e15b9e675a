package com.braletec.gtd.guiParts.table;

import com.bralario.util.undo.Undoable;

/**
 * This interface guarantees that a table model implementing it will be able to
 * handle undo and redo capability for itself.
 */

public interface UndoableModel extends Undoable {
	
	/**
	 * Start the process of capturing changes made to the model.
	 */
	void startUndoCapture();
	
	/**
	 * Finish capturing changes made to the model.
	 * 
	 */
	void finishUndoCapture();

}
