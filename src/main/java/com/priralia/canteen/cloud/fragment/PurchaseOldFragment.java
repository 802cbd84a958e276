/*
 * Shows the purchase page. When the host passes in its top-right image, that image becomes a
 * button that opens a one-item popup, and picking the item starts BalanceMakeupActivity.
 * onCreateView builds the view by xUtils injection, and init then wires the popup to pup.
 */
package com.priralia.canteen.cloud.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.activity.BalanceMakeupActivity;
import com.priralia.canteen.cloud.view.CommonPopShow;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.purchase)
public class PurchaseOldFragment extends Fragment {

    public View vw;
    public CommonPopShow commonPopShowpup;
    ImageView pup;
    @ViewInject(R.id.purchase)
    Button purchase;
    private List<String> list;

    /**
     * pup is set only by this constructor; a page the system recreates has none, and init then
     * shows the page without the popup button.
     */
    @SuppressLint("ValidFragment")
    public PurchaseOldFragment(ImageView topButtonRight) {
        pup = topButtonRight;
    }

    public PurchaseOldFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        vw = x.view().inject(this, inflater, container);

        init();

        return vw;
    }

    @SuppressLint("InflateParams")
    private void init() {
        if (pup != null) {
            pup.setVisibility(View.VISIBLE);
        }

        list = new ArrayList<String>();
        // The loop runs once, so the popup list has a single entry.
        for (int i = 0; i < 1; i++) {
            list.add("结余");
        }
        // The CommonPopShow is built even when pup is null; the callback ignores data, so any
        // picked entry opens BalanceMakeupActivity.
        commonPopShowpup = new CommonPopShow(getActivity(), list, pup, new CommonPopShow.CommonFun() {
            @Override
            public void commonActivity(String data) {

                startActivity(new Intent(getActivity(), BalanceMakeupActivity.class));
            }
        });

        // The click listener is the only shown caller of showNumList, so the popup can open only
        // when pup was given.
        if (pup != null) {
            pup.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (commonPopShowpup != null) {
                        commonPopShowpup.showNumList();
                    }
                }
            });
        }

    }

    @Event(value = R.id.purchase, type = OnClickListener.class)
    private void purchaseOnClick(View view) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
