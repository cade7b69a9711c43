/*
 * Pager adapter with exactly one page, a FileReaderFragment titled "All file". The fragment is
 * created in the constructor and kept in a public field so the host can call into it directly.
 */
package com.sysafen.sub.read_all_file.adapter;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.sysafen.sub.action.LeoAction;
import com.sysafen.sub.read_all_file.fragments.FileReaderFragment;

import java.util.ArrayList;

public class OfficePagerAdapter extends FragmentStatePagerAdapter{
    private String[] mFragmentTitles;
    private ArrayList<Fragment> mFragmentArrayList = new ArrayList<>();
    public FileReaderFragment fileReaderFragment;

    public OfficePagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        LeoAction.LeoLog("contructor OfficePagerAdapter");
        fileReaderFragment = new FileReaderFragment();
        mFragmentArrayList.add(fileReaderFragment);
        mFragmentTitles = new String[] { "All file" };
    }

    public ArrayList<Fragment> getFragmentArrayList() {
        return mFragmentArrayList;
    }

    @Override
    public Fragment getItem(int position) {
        // Position is used as a list index; with one page only position 0 is valid.
        LeoAction.LeoLog("getItem OfficePagerAdapter");
        return mFragmentArrayList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentArrayList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles array has one entry to match the single fragment; the two lengths have to be
        // kept in step if pages are added.
        return mFragmentTitles[position];
    }
}
