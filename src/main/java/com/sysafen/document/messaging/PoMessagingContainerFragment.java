package com.sysafen.document.messaging;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * The messaging panel of the home screen: it keeps the stack of its scenes (main list, chat, group
 * info) in MessageStatus and reports to its host through PoMessagingContainerChannel. The messages
 * themselves come from the account server, where no one is signed in, so the panel shows no list.
 */
public class PoMessagingContainerFragment extends Fragment implements IMessageFragmentInterface {

    public static final String TAG = "PoMessagingContainerFragment";
    private static final String KEY_OPTION = "KEY_MESSAGE_OPTION";
    private static final String KEY_MESSAGE_STATUS = "KEY_MESSAGE_STATUS";
    private static final String KEY_MESSAGE_BUNDLE = "KEY_MESSAGE_BUNDLE";

    private PoMessagingContainerChannel mChannel;

    public static class Builder {
        private int mOption = OPTIONS.NEW_STATUS;
        private int mMessageStatus = STATUS.MAIN;
        private Bundle mMessageBundle;

        public Builder setOption(int option) {
            mOption = option;
            return this;
        }

        /** The scene that a new panel starts from, with what it shows. */
        public Builder addMessage(int status, Bundle bundle) {
            mMessageStatus = status;
            mMessageBundle = bundle;
            return this;
        }

        public PoMessagingContainerFragment create() {
            PoMessagingContainerFragment fragment = new PoMessagingContainerFragment();
            Bundle bundle = new Bundle();
            bundle.putInt(KEY_OPTION, mOption);
            bundle.putInt(KEY_MESSAGE_STATUS, mMessageStatus);
            bundle.putBundle(KEY_MESSAGE_BUNDLE, mMessageBundle);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    public void setMessageContainerChannel(PoMessagingContainerChannel channel) {
        mChannel = channel;
    }

    public PoMessagingContainerChannel getMessageContainerChannel() {
        return mChannel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int option = getArguments() != null ? getArguments().getInt(KEY_OPTION, OPTIONS.NEW_STATUS) : OPTIONS.NEW_STATUS;
        // A new panel starts from the builder's scene (the main one unless it named another); the
        // last status keeps the stack it had.
        if (option == OPTIONS.NEW_STATUS || MessageStatus.getInstance().getCurrentStatus() == null) {
            MessageStatus.getInstance().clearStack();
            Bundle args = getArguments() != null ? getArguments() : new Bundle();
            MessageStatus.getInstance().addMessageStatus(new FragmentSpec(args.getInt(KEY_MESSAGE_STATUS, STATUS.MAIN), args.getBundle(KEY_MESSAGE_BUNDLE)));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mChannel != null)
            mChannel.onMessageInitialized(this);
    }

    @Override
    public boolean popBackStack() {
        if (MessageStatus.getInstance().getSize() <= 1)
            return false;
        MessageStatus.getInstance().removeBackStack();
        if (mChannel != null)
            mChannel.onMessageSceneChanged(this, false);
        return true;
    }

    @Override
    public boolean pushBackStack(int status) {
        return pushBackStack(status, null);
    }

    @Override
    public boolean pushBackStack(int status, Bundle bundle) {
        MessageStatus.getInstance().addMessageStatus(new FragmentSpec(status, bundle));
        if (mChannel != null)
            mChannel.onMessageSceneChanged(this, true);
        return true;
    }

    @Override
    public int getCurrentSceneStatus() {
        FragmentSpec spec = MessageStatus.getInstance().getCurrentStatus();
        return spec == null ? STATUS.UNKNOWN : spec.getStatus();
    }

    @Override
    public void updateCurrentScene() {
        if (mChannel != null)
            mChannel.onMessageSceneUpdated(this);
    }

    @Override
    public MessageStatus.Mode getCurrentMode() {
        return MessageStatus.getInstance().getMessageMode();
    }
}
