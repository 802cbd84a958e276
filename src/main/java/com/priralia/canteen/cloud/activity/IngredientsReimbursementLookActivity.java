/*
 * Shows the fields of one ingredient reimbursement record in a read-only form. The record arrives
 * whole as a Serializable extra named "data", so the screen makes no network request. initView
 * copies each field into its own view, and the back button closes the screen.
 */
package com.priralia.canteen.cloud.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.Bean.FoodAcc.FoodAccIsNoQianKuan;

import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.util.Common;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.ingredients_eimbursement_look_item)
public class IngredientsReimbursementLookActivity extends Activity {

    @ViewInject(R.id.imageViewLet)
    private TextView imageViewLet;

    @ViewInject(R.id.topButton)
    private ImageView topButton;

    @ViewInject(R.id.topTv)
    private TextView topTv;

    @ViewInject(R.id.csname)
    private TextView csname;

    @ViewInject(R.id.dq)
    private TextView dq;

    @ViewInject(R.id.fcth)
    private TextView fcth;

    @ViewInject(R.id.fcyear)
    private TextView fcyear;

    @ViewInject(R.id.fgname)
    private TextView fgname;

    @ViewInject(R.id.srname)
    private TextView srname;

    @ViewInject(R.id.fcdebt)
    private TextView fcdebt;

    @ViewInject(R.id.fcmy)
    private TextView fcmy;

    @ViewInject(R.id.curl)
    private ImageView curl;

    public FoodAccIsNoQianKuan foodAcc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        initView();
    }

    public void initView() {
        topTv.setText("食材报账查看");
        // The cast assumes the launcher put a FoodAccIsNoQianKuan under "data"; a missing extra
        // gives null.
        foodAcc = (FoodAccIsNoQianKuan) getIntent().getSerializableExtra("data");
        // With no record, every field keeps the text set in the layout.
        if (foodAcc != null) {
            // The image view and the URL text are handed to Common.bindUrl; appending "" turns the
            // value into a string first.
            Common.bindUrl(curl, foodAcc.getFcurl() + "");
            // Unlike the lines below, this value is passed straight to setText, with no ""
            // appended.
            dq.setText(foodAcc.getDq());
            csname.setText(foodAcc.getCsname() + "");
            fgname.setText(foodAcc.getFgname() + "");
            fcyear.setText(foodAcc.getFcyear() + "");
            fcth.setText(foodAcc.getFcth() + "");
            srname.setText(foodAcc.getSrname() + "");
            fcdebt.setText(foodAcc.getFcdebt() + "");
            fcmy.setText(foodAcc.getFcmy() + "");
        }
    }

    @Event(value = R.id.topButton, type = View.OnClickListener.class)
    private void topButtonOnClick(final View view) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
