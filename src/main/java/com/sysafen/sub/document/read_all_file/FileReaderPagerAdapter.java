/*
 * Supplies a view pager with five tab fragments built once in the constructor: all files, Word,
 * PDF, Excel and PowerPoint, at positions 0 to 4 in that order. Each fragment gets its own
 * callback object whose only job is to call updateUI on the iUpdateUI passed to the constructor,
 * so an update request from any tab reaches one shared handler. Page titles come from
 * mFragmentTitles when it is set and from the superclass default otherwise.
 */
package com.sysafen.sub.document.read_all_file;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.sysafen.sub.document.read_all_file.fragments.FileReaderAllFragment;
import com.sysafen.sub.document.read_all_file.fragments.FileReaderDocFragment;
import com.sysafen.sub.document.read_all_file.fragments.FileReaderExcelFragment;
import com.sysafen.sub.document.read_all_file.fragments.FileReaderPdfFragment;
import com.sysafen.sub.document.read_all_file.fragments.FileReaderPptFragment;

import java.util.ArrayList;

public class FileReaderPagerAdapter extends FragmentStatePagerAdapter {
    private String[] mFragmentTitles;
    /**
     * The order of the adds in the constructor fixes each fragment's page position, and getItem
     * and getCount read this list directly.
     */
    private ArrayList<Fragment> mFragmentArrayList = new ArrayList<>();
    /**
     * The forwarding callbacks capture the constructor parameter, not this field, so reassigning
     * the field later does not redirect them.
     */
    public iUpdateUI iUpdateUI;

    public FileReaderPagerAdapter(Context context, FragmentManager fragmentManager, iUpdateUI iUpdateUI) {
        super(fragmentManager);
        this.iUpdateUI = iUpdateUI;
        mFragmentArrayList.add(new FileReaderAllFragment(new FileReaderAllFragment.iUpdateUI_AllFile() {
            @Override
            public void updateUI_AllFile() {
                iUpdateUI.updateUI();
            }
        }));
        mFragmentArrayList.add(new FileReaderDocFragment(new FileReaderDocFragment.iUpdateUI_Doc() {
            @Override
            public void updateUI_Doc() {
                iUpdateUI.updateUI();
            }
        }));
        mFragmentArrayList.add(new FileReaderPdfFragment(new FileReaderPdfFragment.iUpdateUI_PDF() {
            @Override
            public void updateUI_PDF() {
                iUpdateUI.updateUI();
            }
        }));
        mFragmentArrayList.add(new FileReaderExcelFragment(new FileReaderExcelFragment.iUpdateUI_Excel() {
            @Override
            public void updateUI_Excel() {
                iUpdateUI.updateUI();
            }
        }));
        mFragmentArrayList.add(new FileReaderPptFragment(new FileReaderPptFragment.iUpdateUI_PPT() {
            @Override
            public void updateUI_PPT() {
                iUpdateUI.updateUI();
            }
        }));


    }

    /**
     * Returns the field itself, so changes made through it change what the pager serves.
     */
    public ArrayList<Fragment> getFragmentArrayList() {
        return mFragmentArrayList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentArrayList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentArrayList.size();
    }

    public interface iUpdateUI {
        void updateUI();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (mFragmentTitles == null) {
            return super.getPageTitle(position);
        }
        // Once titles are set, the array needs an entry for every position up to getCount() - 1,
        // here indices 0 to 4.
        return mFragmentTitles[position];
    }
}
