package com.bradarix.rewardapp.callback;

/** One intro slide: its Lottie animation (raw resource), title and description. */
public final class IntroItem {
    public final int animationRes;
    public final String title;
    public final String description;

    public IntroItem(int animationRes, String title, String description) {
        this.animationRes = animationRes;
        this.title = title;
        this.description = description;
    }
}
