package com.fenvidor.android.show.action;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.CompoundButton;

import com.tf.show.doc.Slide;
import com.fenvidor.android.common.app.ActionData;
import com.fenvidor.android.common.app.ActionParams;
import com.fenvidor.android.common.app.ActivityAction;
import com.fenvidor.android.common.util.IntentPathUtil;
import com.fenvidor.android.show.ShowActivity;

public abstract class ShowAction extends ActivityAction implements CompoundButton.OnCheckedChangeListener {

    public boolean handled;
    
    public enum ShowActionType {
        NOTHING
    }

        /**
         * Constructor
         *
         * @param activity Activity
         * @param actionId Action ID; a negative number starts the intent without it.
         */
        public ShowAction(ShowActivity activity, int actionId) {
            super(activity, actionId);
        }

        /**
         * Creates and returns the intent
         *
         * @return The intent to execute by this runner
         */
        public Intent createIntent() {
            return null;
        }

        /**
         * Starts the intent
         * @param actionData Action data
         */
        public void runAction(ActionData actionData) {
            Intent intent = createIntent();

            // The extra action type is reset before every run, even when there is no intent.
            setExtraActionType(actionData, ShowActionType.NOTHING.toString());
            if (intent != null) {
                try {
                    Activity activity = (ShowActivity)super.getActivity();
                    int actionId = getActionID();
                    // A properties intent is started plainly, whatever the action ID.
                    if (intent.getBooleanExtra("SHOW_PROPERTIES_ACTION", false)) {
                        activity.startActivity(intent);
                    } else if (actionId >= 0) {
                        IntentPathUtil.startForResult(activity, intent, actionId);
                    } else {
                        IntentPathUtil.startActivity(activity, intent);
                    }
                    // Starting an intent never counts as handled, so no change is fired from this
                    // run.
                    handled = false;
                } catch (ActivityNotFoundException e) {
                    handled = false;
                    e.printStackTrace();
                    // The user sees the exception's localized message.
                    String msg = e.getLocalizedMessage();
                    ((ShowActivity)super.getActivity()).showErrorMessage(msg, false);
                }
            } else {
                // Without an intent, the subclass decides whether the action counts as handled.
                handled = shouldRunWithoutIntent(actionData);
            }
        }

        /**
         * Runs the action when there is no intent
         * @param actionData Action data
         * @return <code>true</code> if the action was handled, otherwise <code>false</code>.
         */
        public boolean shouldRunWithoutIntent(ActionData actionData) {
            return false;
        }

        /**
         * Called when the result code is 0
         * @return <code>true</code> if the action was handled, otherwise <code>false</code>.
         */
        public boolean shouldFinish() {
            return false;
        }

        /**
         * ShowActivity return
         * @return ShowActivity, not null
         */
        public final ShowActivity getShowActivity() {
            return (ShowActivity)super.getActivity();
        }

        @Override
        public ShowActivity getActivity() {
            return (ShowActivity)super.getActivity();
        }

        /** The result code that a finished activity's run hands in, or null for a plain run. */
        public static Integer getExtraResultCode(ActionData actionData) {
            return actionData == null ? null : (Integer) actionData.get("thinkdroid.action.resultcode");
        }

        public static void setExtraActionType(ActionData actionData, String type) {
            if (actionData != null) {
                actionData.put("thinkdroid.action.type", type);
            }
        }

        @Override
        public void action(ActionData actionData) {
            Integer resultCode = getExtraResultCode(actionData);
            if (resultCode == null) {
                runAction(actionData);
            } else {
                // Any code but RESULT_OK and RESULT_CANCELED leaves the action unhandled.
                switch (resultCode) {
                case Activity.RESULT_OK:
                    handled = isActionEnabled(actionData);
                    break;
                case Activity.RESULT_CANCELED:
                    handled = shouldFinish();
                    break;
                default:
                    handled = false;
                    break;
                }
            }
            
            // A handled action fires change 6 for the current slide; nothing fires when there is
            // no current slide.
            if (handled) {
                ShowActivity activity = (ShowActivity)super.getActivity();
                Slide slide = activity.getCurrentSlide();
                if (slide != null) {
                    int slideIndex = slide.doc.indexOf(slide);
                    activity.getSlideState().getShowModel().fireChange(this, 6, slideIndex, slide);
                }
            }
        }

        /**
         * Called when the result code is -1
         * @param actionData Action data
         * @return <code>true</code> if the action was handled, otherwise <code>false</code>. Default is <code>false</code>
         */
        public boolean isActionEnabled(ActionData actionData) {
            return false;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            ActionData extra = new ActionParams();
            // The checked state goes under this key and runs through action().
            extra.put("thinkdroid.action.checked", isChecked);
            action(extra);
        }
    }
