/*
 * Runs on each change of the observed account list and rewrites the welcome line in the drawer
 * header from the first account's name.
 */
package word.alldocument.edit.ui.activity;

import android.content.Context;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.officedocument.word.docx.document.viewer.R;

import java.util.List;

import word.alldocument.edit.model.CloudAccountDto;

/** Greets the first signed-in cloud account in the drawer header, or the guest when none is. */
public final class AccountObserver<T extends List<CloudAccountDto>> implements Observer<T> {
    public final MainActivity activity;
    public final Context context;

    public AccountObserver(MainActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onChanged(T accounts) {
        TextView tvWelcome = (TextView) activity._$_findCachedViewById(R.id.tv_welcome);
        // Without the header view the update is skipped, and the next change to the list tries
        // again.
        if (tvWelcome == null) {
            return;
        }
        // A null or empty list greets the guest and later accounts are ignored; for example, one
        // account with no display name is greeted by its email.
        CloudAccountDto account = accounts == null || accounts.isEmpty() ? null : accounts.get(0);
        String name = account == null ? context.getString(R.string.guest)
                : account.getDisplayName() != null ? account.getDisplayName() : account.getEmail();
        tvWelcome.setText(context.getString(R.string.welcome_user, name));
    }
}
