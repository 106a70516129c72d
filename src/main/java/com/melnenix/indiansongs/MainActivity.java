/*
 * Launcher screen that fills activity_main's view pager with one fragment per language, titled
 * from string resources. Page order lives in two places that must agree: TITLES gives the page
 * count and titles, and getItem's switch gives the fragment for each position.
 */
package com.melnenix.indiansongs;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melnenix.indiansongs.Fragments.data1;
import com.melnenix.indiansongs.Fragments.data10;
import com.melnenix.indiansongs.Fragments.data11;
import com.melnenix.indiansongs.Fragments.data12;
import com.melnenix.indiansongs.Fragments.data13;
import com.melnenix.indiansongs.Fragments.data14;
import com.melnenix.indiansongs.Fragments.data5;
import com.melnenix.indiansongs.Fragments.data6;
import com.melnenix.indiansongs.Fragments.data7;

/**
 * The launcher: one page of category tiles per language, titled in a tab strip.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Its length is the page count, so adding a title without a matching case in getItem gives
     * that page another data14.
     */
    private static final int[] TITLES = {
            R.string.hindi, R.string.gujarati, R.string.bhojpuri, R.string.telugu, R.string.odia,
            R.string.nepali, R.string.assamese, R.string.pakistani, R.string.bangla,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new LanguagePagerAdapter(getSupportFragmentManager()));
    }

    /**
     * An inner class, not static, so that getPageTitle can call the activity's getString.
     */
    class LanguagePagerAdapter extends FragmentPagerAdapter {

        LanguagePagerAdapter(FragmentManager fm) {
            // Only the page on screen is resumed; pages kept beside it stop at the started state.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment
            // for that position yet, so each case builds a new one.
            switch (position) {
                case 0: return new data1();
                case 1: return new data5();
                case 2: return new data6();
                case 3: return new data7();
                case 4: return new data10();
                case 5: return new data11();
                case 6: return new data12();
                case 7: return new data13();
                // Position 8, the last page, lands here.
                default: return new data14();
            }
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(TITLES[position]);
        }
    }
}
