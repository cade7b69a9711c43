/*
 * Supplies a view pager with five pre-built reader fragments, in the order All, Doc, Pdf, Excel
 * and Ppt. It funnels each fragment's own refresh callback into the single iUpdateUI supplied by
 * the host. Fragments are created eagerly in the constructor and getItem only indexes into that
 * list, so the pager receives the same instances each time.
 */
package com.sysafen.sub.read_all_file.adapter;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.sysafen.sub.read_all_file.fragments.FileReaderAllFragment;
import com.sysafen.sub.read_all_file.fragments.FileReaderDocFragment;
import com.sysafen.sub.read_all_file.fragments.FileReaderExcelFragment;
import com.sysafen.sub.read_all_file.fragments.FileReaderPdfFragment;
import com.sysafen.sub.read_all_file.fragments.FileReaderPptFragment;

import java.util.ArrayList;

public class FileReaderPagerAdapter extends FragmentStatePagerAdapter {
    private String[] mFragmentTitles;
    private ArrayList<Fragment> mFragmentArrayList = new ArrayList<>();
    /**
     * Stored for reference; the anonymous callbacks below capture the final constructor parameter
     * directly rather than this field.
     */
    private FileReaderPagerAdapter.iUpdateUI iUpdateUI;

    public FileReaderPagerAdapter(Context context, FragmentManager fm, final FileReaderPagerAdapter.iUpdateUI iUpdateUI) {
        super(fm);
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
     * Returns the backing list itself, so callers can reach a specific fragment by its pager
     * position.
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

    @Override
    public CharSequence getPageTitle(int position) {
        // No code in this class assigns the titles array, so pages fall back to the superclass
        // title.
        if (mFragmentTitles == null) {
            return super.getPageTitle(position);
        }
        return mFragmentTitles[position];
    }

    /**
     * Single refresh hook that any of the five fragments can trigger through its own callback
     * interface.
     */
    public interface iUpdateUI {
        void updateUI();
    }


}
