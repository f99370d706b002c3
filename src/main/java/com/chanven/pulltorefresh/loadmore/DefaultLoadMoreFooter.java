/*
 * Supplies the default load-more footer: the factory builds a fresh helper, and the helper's init
 * attaches a footer layout through the given adder. Its show methods then switch that footer
 * between normal, loading, failed and no-more states. init must run first, because it fills the
 * view and context fields that every show method reads. A tap fires the refresh listener only in
 * the normal and failed states; the loading and no-more states clear the listener, so a tap does
 * nothing.
 */
package com.chanven.pulltorefresh.loadmore;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chanven.pulltorefresh.R;

public class DefaultLoadMoreFooter implements ILoadViewMoreFactory  {

    @Override
    public ILoadMoreView madeLoadMoreView() {
        return new LoadMoreHelper();
    }

    private class LoadMoreHelper implements ILoadMoreView{
        private Context context;
        protected TextView footerTv;
        protected ProgressBar footerBar;
        protected LinearLayout loadmore_default_footer_lil;
        protected View.OnClickListener onClickRefreshListener;
        @Override
        public void init(FootViewAdder footViewHolder,View.OnClickListener onClickRefreshListener) {
            View rootView = footViewHolder.addFootView(R.layout.loadmore_default_footer);
            footerTv = (TextView) rootView.findViewById(R.id.loadmore_default_footer_tv);
            footerBar = (ProgressBar) rootView.findViewById(R.id.loadmore_default_footer_progressbar);
            loadmore_default_footer_lil = (LinearLayout) rootView.findViewById(R.id.loadmore_default_footer_lil);
            this.onClickRefreshListener = onClickRefreshListener;
            context = rootView.getContext();
            // Starts in the normal state, so the footer can be tapped as soon as it is added.
            showNormal();
        }

        @Override
        public void showNormal() {
            footerTv.setText(context.getResources().getString(R.string.load_more));
            footerBar.setVisibility(View.GONE);
            // Visibility is restored here because showNomore hides the whole row.
            loadmore_default_footer_lil.setVisibility(View.VISIBLE);
            loadmore_default_footer_lil.setOnClickListener(onClickRefreshListener);
        }

        @Override
        public void showLoading() {
            footerTv.setText(context.getResources().getString(R.string.loading));
            // The row's visibility is left as it is, so after showNomore the row stays hidden
            // while loading.
            footerBar.setVisibility(View.VISIBLE);
            loadmore_default_footer_lil.setOnClickListener(null);
        }

        @Override
        public void showFail(Exception exception) {
            footerTv.setText(context.getResources().getString(R.string.load_fail));
            footerBar.setVisibility(View.GONE);
            loadmore_default_footer_lil.setOnClickListener(onClickRefreshListener);
        }

        @Override
        public void showNomore() {
            loadmore_default_footer_lil.setVisibility(View.GONE);
            footerTv.setText(context.getResources().getString(R.string.loaded));
            footerBar.setVisibility(View.GONE);
            loadmore_default_footer_lil.setOnClickListener(null);
        }
    }
}
