/*
 * Row of star images for scores. One builder draws five clickable stars that report their
 * position, and the other draws a given number of grey, non-clickable stars. Both remove existing
 * children first, so calling either again replaces the row instead of adding to it.
 */
package com.prilevio.plat.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.core.base.utils.ResUtil;
import com.prilevio.plat.support.callback.OnEfunItemClickListener;

public class RatingBarView extends LinearLayout {
    /**
     * Number of clickable stars in createdStarBar.
     */
    private static final int STARS = 5;

    public RatingBarView(Context context) {
        super(context);
    }

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Indexes are zero-based: the third star reports 2, and the fifth reports 4.
     */
    public void createdStarBar(final OnEfunItemClickListener listener) {
        removeAllViews();
        for (int i = 0; i < STARS; i++) {
            // The final copy of the loop index is captured by the click handler, so each star
            // reports its own position.
            final int index = i;
            ImageView star = addStar("efun_pd_cs_reply_score_star");
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(index);
                    }
                }
            });
        }
    }

    /**
     * Draws exactly score grey stars: 3 gives three stars, and 0 or a negative value leaves the
     * row empty.
     */
    public void createdStarBarWidthGrey(int score) {
        removeAllViews();
        for (int i = 0; i < score; i++) {
            addStar("efun_pd_cs_reply_score_grey_star");
        }
    }

    /**
     * Appends in order, so stars appear from left to right in a horizontal layout.
     */
    private ImageView addStar(String drawable) {
        ImageView star = new ImageView(getContext());
        star.setImageResource(ResUtil.findDrawableIdByName(getContext(), drawable));
        addView(star);
        return star;
    }
}
