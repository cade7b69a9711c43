/*
 * Shows the device email accounts found earlier as a list of masked addresses, together with a
 * highlighted row for the email saved when the user last logged out. The email list arrives in the
 * fragment arguments under KEY_EMAIL_LIST. onCreateView passes it to the presenter, which has the
 * model mask it and calls back onInitAccountList to fill the ListView. The saved email is read
 * from app preferences through getLogoutEmail, and the model reaches it through the presenter.
 * Taps on the login button or on the saved-email row are reported to the hosting activity through
 * FmtFindAccountListListener.
 */
package com.sysafen.document.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.common.CoLog;
import com.privenex.common.base.FmtPoCloudLogBase;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PreferencesUtil;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 유저의 이메일에 대한 리스트를 보여주는 프래그먼트
 */
public class FmtFindAccountList extends FmtPoCloudLogBase implements FmtFindAccountListPresenter.FmtFindAccountListView {

    public static final String TAG = "FmtFindAccountList";

    /**
     * Argument key for the ArrayList of email strings; onCreateView reads it from getArguments, so
     * the fragment must be created with these arguments.
     */
    public static final String KEY_EMAIL_LIST = "KEY_EMAIL_LIST";

    private FmtFindAccountListPresenter mPresenter;

    private FmtFindAccountListListener mListener;

    /**
     * Implemented by the host activity; onAccountList receives the number of masked entries shown
     * in the list.
     */
    public interface FmtFindAccountListListener {
        void onClickLogin();
        void onClickAccount(String email);
        void onAccountList(int accountListSize);
    }

    private RelativeLayout mRlAccount;
    private TextView mTvTitle;
    private TextView mTvAccountListDesc;
    private ListView mLvAccountList;
    private TextView mTvLogoutAccount;

    private Button mBtnAccountLogin;
    private Button mBtnLogin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created in onCreate so it exists before onCreateView calls initAccountList.
        mPresenter = new FmtFindAccountListPresenterImpl(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must implement FmtFindAccountListListener, or this cast throws
        // ClassCastException.
        this.mListener = (FmtFindAccountListListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fmt_find_account_list, null);

        mRlAccount = (RelativeLayout) view.findViewById(R.id.rlAccount);
        mTvTitle = (TextView) view.findViewById(R.id.tvTitle);
        mTvAccountListDesc = (TextView) view.findViewById(R.id.tvAccountListDesc);
        mLvAccountList = (ListView) view.findViewById(R.id.lvAccountList);
        mBtnAccountLogin = (Button) view.findViewById(R.id.btnAccountLogin);
        mTvLogoutAccount = (TextView) view.findViewById(R.id.tvLogoutAccount);
        mBtnLogin = (Button) view.findViewById(R.id.btnLogin);

        mTvAccountListDesc.setText(getString(R.string.findAccountList, Build.MODEL));

        ArrayList<String> emailList = getArguments().getStringArrayList(KEY_EMAIL_LIST);

        // The presenter calls onInitAccountList straight back, and that sets the adapter on
        // mLvAccountList, so the views above must be found before this call.
        mPresenter.initAccountList(emailList);

        mLvAccountList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                onClickAccount(position);
            }
        });
        mBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickLogin(view);
            }
        });


        // 로그아웃한 이메일이 저장되어 있으면 강조 표시하고 선택 시 해당 계정으로 진행한다
        if (!TextUtils.isEmpty(mPresenter.getLogoutEmail())) {
            // The saved email is placed into the loginUsingAccount string, and only its substring
            // is then colored. For example, if the email takes 13 characters starting at index 4
            // of the formatted text, the span covers 4 to 17.
            String loginAccount = mPresenter.getLoginString(mPresenter.getLogoutEmail());
            Spannable sp = new SpannableStringBuilder(loginAccount);

            int start = loginAccount.indexOf(mPresenter.getLogoutEmail());
            int end = start + mPresenter.getLogoutEmail().length();
            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#0046b8")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            mTvLogoutAccount.setText(sp);

            mRlAccount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recordClickEvent("UsedEmail");
                    // Passes the unmasked saved email to the activity, unlike the list entries,
                    // which hold masked text.
                    mListener.onClickAccount(getLogoutEmail());
                }
            });
        } else {
            // Without a saved email the row is hidden, and it gets no click listener.
            mRlAccount.setVisibility(View.GONE);
        }


        // 스테이터스바 height과 연동
        RelativeLayout.LayoutParams tvTitleLayoutParam = (RelativeLayout.LayoutParams) mTvTitle.getLayoutParams();
        // Same status bar offset as in the other find-account fragments: the indicator height is
        // added to the margin set in the layout.
        tvTitleLayoutParam.topMargin += DeviceUtil.getIndicatorHeight(getActivity());
        mTvTitle.setLayoutParams(tvTitleLayoutParam);

        // 로그 시작
        String logPageName = "FindAccount";
        String logStepName = "AccountList";

        updatePageCreateLog(logPageName, logStepName);
        recordPageEvent();

        return view;
    }

    // 로그인할 계정의 리스트를 초기화한다
    @Override
    public void onInitAccountList(ArrayList<String> filteredEmailList) {
        // 이메일 리스트를 ListView에 설정한다
        mLvAccountList.setAdapter(new AccountListAdapter(getContext(), R.layout.fmt_find_account_list_item, filteredEmailList));

        // 리스너에 이메일 리스트 사이즈를 보내준다
        mListener.onAccountList(filteredEmailList.size());

        // 타이틀에 총 이메일 리스트 사이즈를 보여준다
        int totalSize = filteredEmailList.size();
        // The saved email is added back into the title count. For example, 3 device emails with
        // one of them saved gives 2 list entries and a title count of 3.
        if (!TextUtils.isEmpty(getLogoutEmail())) {
            totalSize++;
        }
        mTvTitle.setText(getString(R.string.findMyAccountCount, totalSize));
    }

    // 로그아웃한 이메일 값을 리턴한다
    @Override
    public String getLogoutEmail() {
        // Reads the "EMAIL_SAVE_CHECK" value from the "POLink_EMAILSAVE_pref" app preferences;
        // this is the value that filtering and the highlighted row both rely on.
        return PreferencesUtil.getAppPreferencesString(getContext(), "POLink_EMAILSAVE_pref", "EMAIL_SAVE_CHECK");
    }

    // loginUsingAccount 문자열을 리턴한다
    @Override
    public String getLoginString(String param) {
        return getString(R.string.loginUsingAccount, param);
    }

    /**
     * Logs the adapter item at the tapped position, which is the masked text shown in the row.
     */
    public void onClickAccount(int position) {
        CoLog.d(TAG, "[x1210x] onClickAccount() account = " + mLvAccountList.getAdapter().getItem(position));
    }

    public void onClickLogin(View view) {
        CoLog.d(TAG, "[x1210x] onClickLogin()");

        String clickName = "Login";
        recordClickEvent(clickName);

        // Reported to the host after the click event has been recorded.
        mListener.onClickLogin();
    }



    /**
     * Binds each masked email string to the tvAccount view of the given row layout.
     */
    class AccountListAdapter extends ArrayAdapter<String> {

        private int mResourceId;

        public AccountListAdapter(Context context, int textViewResourceId, List<String> objects) {
            super(context, textViewResourceId, objects);
            this.mResourceId = textViewResourceId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            AccountViewHolder viewHolder;

            // Inflates a new row only when no recycled view is given, and keeps its holder in the
            // view tag so a recycled row skips the findViewById lookup.
            if (convertView == null) {

                convertView = LayoutInflater.from(getContext()).inflate(mResourceId, null);

                viewHolder = new AccountViewHolder(convertView);
                convertView.setTag(viewHolder);

            } else {
                viewHolder = (AccountViewHolder) convertView.getTag();
            }

            viewHolder.mTvAccount.setText(getItem(position));

            return convertView;
        }
    }

    class AccountViewHolder {

        private TextView mTvAccount;

        AccountViewHolder(View convertView) {
            this.mTvAccount = (TextView) convertView.findViewById(R.id.tvAccount);
        }
    }
}
