package com.fenvidor.android.manager.content;

import android.widget.Toast;

import com.fenvidor.android.manager.file.FileItem;
import com.fenvidor.android.manager.local.LocalFileOpener;
import com.fenvidor.android.manager.viewer.R;

/** Opens the file of a tapped preview; one that is gone is reported and the previews reload. */
public class PreviewSelectionListener {
    private final RecentPreviewFragment fragment;

    public PreviewSelectionListener(RecentPreviewFragment fragment) {
        this.fragment = fragment;
    }

    public void onPreviewSelected(FileItem item) {
        if (!fragment.isAdded()) {
            return;
        }
        if (!LocalFileOpener.open(fragment.getActivity(), item.file)) {
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.msg_file_not_found, item.name), Toast.LENGTH_SHORT).show();
            RecentPreviewFragment.requestLoad(fragment, true);
        }
    }
}
