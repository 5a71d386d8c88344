/*
 * Runs a three-slide onboarding screen. It inflates the layout, checks that each required child
 * view exists, then connects a ViewPager of IntroItem slides to a TabLayout indicator. Opening the
 * screen immediately records in shared preferences that the first run has happened. Tab selection
 * drives the footer: reaching the last tab calls showFinalSlide, which hides the skip controls and
 * grows the get-started button, while any earlier tab brings skip back and shrinks that button
 * again. The slides list is shared by the adapter and the tab listener, whose last-index check
 * depends on its size.
 */
package com.bradarix.rewardapp.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.callback.IntroItem;
import com.google.android.material.tabs.TabLayout;

import layouts.IntroBinding;

import app.rewards.ui.IntroPagerAdapter;
import app.rewards.ui.MenuClickListener;

import views.ViewFinder;

import java.util.ArrayList;

public class IntroActivity extends AppCompatActivity {
    /**
     * Holds the root, bottom bar and skip views from the checked layout; the skip click listener
     * and showFinalSlide reach the skip text through it.
     */
    public IntroBinding binding;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * Filled in onCreate before the adapter and tab listener use it; its size decides which tab
     * counts as the last slide.
     */
    public ArrayList slides = null;
    /**
     * The skip row and the next row swap visibility as the user moves between the earlier slides
     * and the last one.
     */
    public RelativeLayout skipLayout, nextLayout;
    public ImageView goNextImage;
    public Button getStartedButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_intro, null, false);
        // Every required child view must be present; the first missing one is reported.
        int missingId = R.id.bottom_bar;
        // A null result from ViewFinder.find counts as missing; missingId moves forward before
        // each lookup, so the exception below names the view that failed, e.g. goNext when
        // bottom_bar and getStarted were both found.
        FrameLayout bottomBar = (FrameLayout) ViewFinder.find(R.id.bottom_bar, view);
        if (bottomBar != null) {
            missingId = R.id.getStarted;
            if (ViewFinder.find(R.id.getStarted, view) != null) {
                missingId = R.id.goNext;
                if (ViewFinder.find(R.id.goNext, view) != null) {
                    missingId = R.id.ll7;
                    if (ViewFinder.find(R.id.ll7, view) != null) {
                        missingId = R.id.ll8;
                        if (ViewFinder.find(R.id.ll8, view) != null) {
                            missingId = R.id.skip;
                            TextView skip = (TextView) ViewFinder.find(R.id.skip, view);
                            if (skip != null) {
                                missingId = R.id.tabLayout1;
                                if (ViewFinder.find(R.id.tabLayout1, view) != null) {
                                    missingId = R.id.vp4;
                                    if (ViewFinder.find(R.id.vp4, view) != null) {
                                        // The inflated root must be a ConstraintLayout for this
                                        // cast to succeed.
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        binding = new IntroBinding(root, bottomBar, skip);
                                        setContentView(root);
                                        // Fullscreen hides the status bar while the intro is on
                                        // screen.
                                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

                                        // FIRSTTIME is cleared before any slide is viewed, so
                                        // opening this screen once marks the intro as seen even if
                                        // the user leaves at once.
                                        SharedPreferences.Editor editor = getSharedPreferences("com.bradarix.rewardapp_ap", MODE_PRIVATE).edit();
                                        editor.putBoolean("FIRSTTIME", false);
                                        editor.apply();
                                        viewPager = findViewById(R.id.vp4);
                                        skipLayout = findViewById(R.id.ll7);
                                        nextLayout = findViewById(R.id.ll8);

                                        slides = new ArrayList<>();

                                        // String.replace swaps every literal "Reward" in the first
                                        // title for the app name, so a title containing it twice
                                        // gets both replaced.
                                        slides.add(new IntroItem(R.raw.welcome,
                                                getString(R.string.intro_slide_title1).replace("Reward", getString(R.string.app_name)),
                                                getString(R.string.intro_slide_one_description)));

                                        slides.add(new IntroItem(R.raw.invite,
                                                getString(R.string.intro_slide_title2),
                                                getString(R.string.intro_slide_two_description)));

                                        slides.add(new IntroItem(R.raw.slide_three,
                                                getString(R.string.intro_slide_title3),
                                                getString(R.string.intro_slide_thre_description)));

                                        // The adapter gets the activity and the slide list through
                                        // its fields, which are set before setAdapter so the pager
                                        // can build pages from them.
                                        IntroPagerAdapter pagerAdapter = new IntroPagerAdapter();
                                        pagerAdapter.activity = this;
                                        pagerAdapter.items = slides;
                                        viewPager.setAdapter(pagerAdapter);

                                        viewPager.addOnPageChangeListener(new PageChangeListener());

                                        tabLayout = findViewById(R.id.tabLayout1);
                                        // setupWithViewPager builds one tab per adapter page, so
                                        // tab positions 0 to 2 line up with the slide indices.
                                        tabLayout.setupWithViewPager(viewPager);

                                        goNextImage = findViewById(R.id.goNext);
                                        getStartedButton = findViewById(R.id.getStarted);

                                        goNextImage.setOnClickListener(new com.applovin.impl.mediation.debugger.ui.testmode.d_2(this, 3));

                                        getStartedButton.setOnClickListener(new com.applovin.impl.mediation.debugger.ui.testmode.e_2(this, 4));

                                        binding.skip.setOnClickListener(new MenuClickListener(this, 3));

                                        // With three slides, selecting position 2 calls
                                        // showFinalSlide; positions 0 and 1 bring skip back, hide
                                        // the next row and shrink the get-started button.
                                        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                            @Override
                                            public void onTabSelected(final TabLayout.Tab tab) {
                                                final int position = tab.getPosition();
                                                if (position == slides.size() - 1) {
                                                    showFinalSlide();
                                                } else {
                                                    binding.skip.setVisibility(View.VISIBLE);
                                                    skipLayout.setVisibility(View.VISIBLE);
                                                    nextLayout.setVisibility(View.GONE);
                                                    // Bounce-animates the button's scale toward 0 at the
                                                    // default duration, undoing the grow done in
                                                    // showFinalSlide.
                                                    getStartedButton.animate().setInterpolator(new BounceInterpolator()).scaleXBy(1.0f).scaleX(0.0f).scaleYBy(1.0f).scaleY(0.0f);
                                                }
                                            }

                                            @Override
                                            public void onTabUnselected(final TabLayout.Tab tab) {
                                            }

                                            @Override
                                            public void onTabReselected(final TabLayout.Tab tab) {
                                            }
                                        });
                                        // Returning here skips the exception, which is reached
                                        // only when a lookup above came back null.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the missing id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Adds no overrides, so the pager listener registered with it reacts to no page change; footer
     * updates come from the tab listener instead.
     */
    public static final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    }

    /**
     * Puts the footer into its last-slide state: the skip text turns invisible but still takes
     * space, the next row appears, the skip row is removed, and the get-started button grows to
     * full scale over 1000 ms with a bounce.
     */
    public final void showFinalSlide() {
        binding.skip.setVisibility(View.INVISIBLE);
        nextLayout.setVisibility(View.VISIBLE);
        skipLayout.setVisibility(View.GONE);
        getStartedButton.animate().setInterpolator(new BounceInterpolator()).setDuration(1000).scaleXBy(0.0f).scaleX(1.0f).scaleYBy(0.0f).scaleY(1.0f);
    }
}
