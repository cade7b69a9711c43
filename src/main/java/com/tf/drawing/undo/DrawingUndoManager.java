/*
 * Records drawing changes as undoable edits inside one compound edit per recording session.
 * startRecording registers this object with the selection model, the solver container's rule
 * listeners and each shape in the current selection, including group children and connectors
 * attached to the selected shapes. Model, rule and shape list events then become PropertyEdit,
 * FormatEdit, RuleEdit, ShapeListEdit and SelectEdit objects added to undoCompound. Calls must run
 * in the order startRecording, stopRecording, finishRecording: stop records the final selection,
 * unregisters and ends the compound, and finish passes it to the subclass's postEdit only if
 * recordEdit added an edit.
 */
package com.tf.drawing.undo;

import ax.bx.cx.AbstractUndoableEdit;
import ax.bx.cx.CompoundEdit;
import ax.bx.cx.UndoableEdit;

import com.tf.drawing.ColorScheme2;
import com.tf.drawing.DrawingModelEvent;
import com.tf.drawing.DrawingModelListener;
import com.tf.drawing.Format;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IShape;
import com.tf.drawing.RuleListener;
import com.tf.drawing.Rule;
import com.tf.drawing.SelectionModel;
import com.tf.drawing.ShapeListChangeEvent;
import com.tf.drawing.ShapeListListener;
import com.tf.drawing.ShapeRange;
import com.tf.drawing.SolverContainer;
import com.tf.drawing.TextFormat;
import com.tf.drawing.util.ShapeKeyUtil;
import com.tf.drawing.util.ShapeRuleUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class DrawingUndoManager implements DrawingModelListener, ShapeListListener, RuleListener {

	/**
	 * Selection captured at startRecording, used as the starting selection of each SelectEdit.
	 */
	public ShapeRange selection;
	/**
	 * Shapes this manager is registered on; the contains check keeps a shape from being registered
	 * twice, and stopRecording unregisters every shape in the set.
	 */
	public Set<IShape> listenedShapes;
	public CompoundEdit undoCompound;
	/**
	 * Counts edits added through recordEdit; SelectEdits added by recordSelection are not counted.
	 */
	public int pendingEdits;

	public abstract void postEdit(UndoableEdit edt);

	public abstract ColorScheme2 getModel();

	/**
	 * A null shape is skipped. Group shapes are descended into even when already in the set, so
	 * their nested children get registered too.
	 */
	private void listenToShape(IShape shape) {
		if (shape != null && !listenedShapes.contains(shape)) {
			shape.addModelListener(this);
			listenedShapes.add(shape);
		}
		if (shape instanceof GroupShape) {
			listenToShapes(((GroupShape) shape).getChildShapes());
		}
	}

	private void listenToShapes(ShapeRange shapes) {
		ColorScheme2 model = getModel();
		if (listenedShapes == null) {
			listenedShapes = new HashSet<IShape>();
		}
		for (int i = 0, size = shapes.shapes.size(); i < size; i++) {
			IShape shape = shapes.getShape(i);
			listenToShape(shape);
			// also listen to the connectors attached to non-connector shapes
			if (!ShapeKeyUtil.isConnector(shape.getShapeType())) {
				// For each connector rule of a non-connector shape, the connector shape is looked
				// up by its id and registered; if findShape returns null, listenToShape ignores
				// it.
				Rule.ConnectorRule[] rules = ShapeRuleUtil.getConnectorRules(shape);
				for (int j = 0; j < rules.length; j++) {
					listenToShape(model.findShape(rules[j].connectorID));
				}
			}
		}
	}

	/**
	 * Does nothing when there is no model; otherwise it registers, takes a snapshot of the
	 * selection and starts a fresh compound with a zero count.
	 */
	public final void startRecording() {
		ColorScheme2 model = getModel();
		if (model != null) {
			SolverContainer solverContainer = model.getSolverContainer();
			SelectionModel selectionModel = model.getSelectionModel();
			selectionModel.addListener(this);
			// The rule listener list is created here on first use, and stopRecording checks it for
			// null before removing this object.
			if (solverContainer.ruleListeners == null) {
				solverContainer.ruleListeners = new ArrayList<>();
			}
			solverContainer.ruleListeners.add(this);
			selection = selectionModel.getSelection();
			listenToShapes(selection);
			pendingEdits = 0;
			undoCompound = new CompoundEdit();
		}
	}

	/**
	 * Must follow a startRecording that had a model, since listenedShapes and undoCompound are
	 * used without null checks. The closing SelectEdit is added before the compound is ended.
	 */
	public final void stopRecording() {
		ColorScheme2 model = getModel();
		recordSelection();
		for (IShape child : listenedShapes) {
			child.removeModelListener(this);
		}
		listenedShapes.clear();
		model.getSelectionModel().removeListener(this);
		List<RuleListener> ruleListeners = model.getSolverContainer().ruleListeners;
		if (ruleListeners != null) {
			ruleListeners.remove(this);
		}
		selection = null;
		undoCompound.end();
	}

	/**
	 * Posts only when recordEdit counted something, so a session with only selection changes
	 * leaves no undo step; the compound is dropped in either case.
	 */
	public final void finishRecording() {
		if (pendingEdits != 0) {
			postEdit(undoCompound);
		}
		undoCompound = null;
		pendingEdits = 0;
	}

	/**
	 * Edits are kept only while undoCompound exists and reports inProgress; otherwise the edit is
	 * dropped and not counted.
	 */
	private void recordEdit(UndoableEdit edit) {
		if (undoCompound != null && undoCompound.inProgress) {
			undoCompound.addEdit(edit);
			pendingEdits++;
		}
	}

	/**
	 * For the PROPERTIES key, oldValue must be a HashMap from key to old value. Each entry becomes
	 * its own edit, built recursively, inside a nested compound that is ended before it is
	 * returned and added as one unit. Other keys give a FormatEdit when ShapeKeyUtil treats them
	 * as format keys, and a PropertyEdit otherwise.
	 */
	private UndoableEdit createEdit(IShape target, IShape.Key key, Object oldValue) {
		if (key == IShape.PROPERTIES) {
			CompoundEdit subUndo = new CompoundEdit();
			HashMap<IShape.Key, Object> temp = (HashMap<IShape.Key, Object>) oldValue;
			for (IShape.Key childKey : temp.keySet()) {
				subUndo.addEdit(createEdit(target, childKey, temp.get(childKey)));
			}
			subUndo.end();
			return subUndo;
		} else {
			if (ShapeKeyUtil.isFormatKey(key)) {
				return new FormatEdit(target, key, (Format) oldValue);
			} else {
				return new PropertyEdit(target, key, oldValue);
			}
		}
	}

	@Override
	public final void onModelEvent(DrawingModelEvent event) {
		// Text format changes reach the onTextFormatChange hook whether or not a recording is
		// active.
		if (event.key == IShape.TEXT_FORMAT) {
			Object textFormat = event.oldValue;
			onTextFormatChange((TextFormat) (textFormat == null ? null : textFormat));
		}
		if (ShapeKeyUtil.isUndoableKey(event.key)) {
			// no undo compound to record into
			if (undoCompound == null) {
				return;
			}
			// The event source is taken to be the changed shape, and the event's old value is what
			// the edit keeps.
			recordEdit(createEdit((IShape) event.getSource(), event.key, event.oldValue));
		} else if (event.key == IShape.SELECTION_CHANGE) {
			recordSelection();
		}

	}

	@Override
	public final void onRuleChange(Rule src, Rule tar) {
		// Rule changes and shape list changes are ignored outside a recording session.
		if (undoCompound == null) {
			return;
		}
		recordEdit(new RuleEdit(src, tar, getModel().getSolverContainer()));
	}

	@Override
	public final void onShapeListChange(ShapeListChangeEvent event) {
		if (undoCompound == null) {
			return;
		}
		recordEdit(new ShapeListEdit(event));
	}

	/**
	 * Empty hook for subclasses, called with the old text format.
	 */
	public void onTextFormatChange(TextFormat format) {		
	}

	/**
	 * Adds a SelectEdit directly to undoCompound, bypassing recordEdit, so it is neither counted
	 * in pendingEdits nor checked against inProgress.
	 */
	public void recordSelection() {
		SelectionModel selectionModel = getModel().getSelectionModel();
		undoCompound.addEdit(new SelectEdit(selection, selectionModel.getSelection()));
	}

	public static class PropertyEdit extends AbstractUndoableEdit {
		private IShape shape;
		private IShape.Key key;
		private Object oldValue;
		private Object currValue;

		public PropertyEdit(IShape shape, IShape.Key key, Object oldValue) {
			this.shape = shape;
			this.key = key;
			this.oldValue = oldValue;
		}
	}

	public static class FormatEdit extends AbstractUndoableEdit {
		private IShape shape;
		private IShape.Key key;
		private Format oldFormat;
		private Format currFormat;

		public FormatEdit(IShape shape, IShape.Key key, Format oldFormat) {
			this.shape = shape;
			this.key = key;
			this.oldFormat = oldFormat;
		}
	}

	/**
	 * Holds the rule before and after a change, together with the solver container it belongs to.
	 */
	public static class RuleEdit extends AbstractUndoableEdit {
		private Rule oldRule;
		private Rule newRule;
		private SolverContainer solverContainer;

		public RuleEdit(Rule oldRule, Rule newRule, SolverContainer solverContainer) {
			this.oldRule = oldRule;
			this.newRule = newRule;
			this.solverContainer = solverContainer;
		}
	}

	public static class ShapeListEdit extends AbstractUndoableEdit {
		public ShapeListChangeEvent e;
		public IShape current;

		public ShapeListEdit(ShapeListChangeEvent e) {
			this.e = e;
		}
	}

	/**
	 * Pairs the selection before and after a change; unlike the other edits it is an inner class,
	 * so each instance is tied to its manager.
	 */
	public class SelectEdit extends AbstractUndoableEdit {
		private ShapeRange beginSelection;
		private ShapeRange endSelection;

		public SelectEdit(ShapeRange beginSelection, ShapeRange endSelection) {
			this.beginSelection = beginSelection;
			this.endSelection = endSelection;
		}
	}
}
