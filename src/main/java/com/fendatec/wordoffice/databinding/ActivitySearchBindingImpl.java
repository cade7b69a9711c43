/*
 * Binding for the search screen that can serve more than one layout, selected by the classId
 * passed at construction, and binds no data. invalidateAll, hasPendingBindings and executeBindings
 * each switch on classId, but case 0 and the default branch run the same code. Every classId
 * therefore behaves alike: set the single dirty bit, report it while nonzero, and clear it on
 * execute.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ActivitySearchBindingImpl extends ActivitySearchBinding {
    public final ViewGroup root;
		// Selects which of the layouts sharing this binding class the instance serves
		public final int classId;

    public ActivitySearchBindingImpl(DataBindingComponent bindingComponent, View view, ViewGroup root, int classId) {
				// Zero local fields, so no observable fields are tracked.
				super(bindingComponent, view, 0);
				this.classId = classId;
				this.root = root;

    }

    @Override
    public final void invalidateAll() {
			switch (this.classId) {
				case 0: {
					synchronized (this) {
						mDirtyFlags = 0x1L;
					}
					requestRebind();
					break;
				}
				default: {
					synchronized (this) {
						mDirtyFlags = 0x1L;
					}
					requestRebind();
					break;
				}

		}
    }

    @Override
    public final boolean hasPendingBindings() {
			
			// Starts false, so a cleared flag yields false whichever branch runs.
			boolean result = false;
			switch (this.classId) {
				case 0: {
					synchronized (this) {
		            if (mDirtyFlags != 0) {
		                result = true;
		            }
		        }
					break;
				}
				// No break is needed here because this is the switch's last branch.
				default: {
					synchronized (this) {
		            if (mDirtyFlags != 0) {
		                result = true;
		            }
		        }
				}

		}
		 return result;
    }

    @Override
    public final void executeBindings() {
				switch (this.classId) {
					case 0: {
						synchronized (this) {
					            mDirtyFlags = 0;
					        }
						break;
					}
					default: {
						synchronized (this) {
			            mDirtyFlags = 0;
			        }
						break;
					}

			}
    }
    // dirty flag
    public  long mDirtyFlags;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id while storing nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
