/*
 * Click listener that finishes the AboutActivity passed to its constructor, closing that screen.
 */
package com.syvilix.pub;

import android.view.View;

class AboutCloseListener implements View.OnClickListener
{
    final AboutActivity activity;

    AboutCloseListener (AboutActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick (View v)
    {
        activity.finish ();
    }
}
