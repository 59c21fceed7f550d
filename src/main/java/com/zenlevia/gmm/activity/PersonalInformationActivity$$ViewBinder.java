/*
 * Connects PersonalInformationActivity to its layout: bind looks up twenty views by id in source,
 * stores nineteen of them in the activity's fields, and attaches click listeners to the four frame
 * layouts and the confirm button, all forwarding to the one onViewClicked method. unbind clears
 * those nineteen fields, so the fields hold views only between the two calls.
 */
package com.zenlevia.gmm.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.john.waveview.WaveView;
import com.zenlevia.gmm.R;
import com.zenlevia.gmm.ui.SolarTitleView;

/**
 * T may be PersonalInformationActivity or a subclass; every field written here must be reachable
 * from this package, so the activity's bound fields cannot be private.
 */
public class PersonalInformationActivity$$ViewBinder<T extends PersonalInformationActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of calls works the same way: findRequiredView finds the view by id and throws an
     * exception quoting the description string if it is absent, then castView casts it to the
     * field's declared type. A missing id or a wrong widget type stops binding at that view,
     * leaving the later fields unset.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener has to be attached before the
        // next lookup overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.ed_bank_card_num, "field 'edBankCardNum'");
        target.edBankCardNum = finder.castView(view, R.id.ed_bank_card_num, "field 'edBankCardNum'");
        view = finder.findRequiredView(source, R.id.ed_bank_name, "field 'edBankName'");
        target.edBankName = finder.castView(view, R.id.ed_bank_name, "field 'edBankName'");
        view = finder.findRequiredView(source, R.id.iv_residence_booklet, "field 'ivResidenceBooklet'");
        target.ivResidenceBooklet = finder.castView(view, R.id.iv_residence_booklet, "field 'ivResidenceBooklet'");
        view = finder.findRequiredView(source, R.id.iv_house_property, "field 'ivHouseProperty'");
        target.ivHouseProperty = finder.castView(view, R.id.iv_house_property, "field 'ivHouseProperty'");
        view = finder.findRequiredView(source, R.id.iv_land_certificate, "field 'ivLandCertificate'");
        target.ivLandCertificate = finder.castView(view, R.id.iv_land_certificate, "field 'ivLandCertificate'");
        view = finder.findRequiredView(source, R.id.iv_homestead, "field 'ivHomestead'");
        target.ivHomestead = finder.castView(view, R.id.iv_homestead, "field 'ivHomestead'");
        // The description names both a field and a method because this frame layout is stored and
        // also wired for clicks.
        view = finder.findRequiredView(source, R.id.fl_residence_booklet, "field 'flResidenceBooklet' and method 'onViewClicked'");
        target.flResidenceBooklet = finder.castView(view, R.id.fl_residence_booklet, "field 'flResidenceBooklet'");
        // DebouncingOnClickListener drops a tap that arrives before the previous click has been
        // handled; the anonymous class captures target, which is why the parameter is final.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This slot's wave view and percent label get no listener; the activity shows and updates
        // them while a photo uploads.
        view = finder.findRequiredView(source, R.id.wave_view_residence_booklet, "field 'waveViewResidenceBooklet'");
        target.waveViewResidenceBooklet = finder.castView(view, R.id.wave_view_residence_booklet, "field 'waveViewResidenceBooklet'");
        view = finder.findRequiredView(source, R.id.tv_percent_residence_booklet, "field 'tvPercentResidenceBooklet'");
        target.tvPercentResidenceBooklet = finder.castView(view, R.id.tv_percent_residence_booklet, "field 'tvPercentResidenceBooklet'");
        // The house-property, land-certificate and homestead slots repeat the same pattern: a
        // frame layout forwarding clicks, then its wave view and percent label.
        view = finder.findRequiredView(source, R.id.fl_house_property, "field 'flHouseProperty' and method 'onViewClicked'");
        target.flHouseProperty = finder.castView(view, R.id.fl_house_property, "field 'flHouseProperty'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.wave_view_house_property, "field 'waveViewHouseProperty'");
        target.waveViewHouseProperty = finder.castView(view, R.id.wave_view_house_property, "field 'waveViewHouseProperty'");
        view = finder.findRequiredView(source, R.id.tv_percent_house_property, "field 'tvPercentHouseProperty'");
        target.tvPercentHouseProperty = finder.castView(view, R.id.tv_percent_house_property, "field 'tvPercentHouseProperty'");
        view = finder.findRequiredView(source, R.id.fl_land_certificate, "field 'flLandCertificate' and method 'onViewClicked'");
        target.flLandCertificate = finder.castView(view, R.id.fl_land_certificate, "field 'flLandCertificate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.wave_view_land_certificate, "field 'waveViewLandCertificate'");
        target.waveViewLandCertificate = finder.castView(view, R.id.wave_view_land_certificate, "field 'waveViewLandCertificate'");
        view = finder.findRequiredView(source, R.id.tv_percent_land_certificate, "field 'tvPercentLandCertificate'");
        target.tvPercentLandCertificate = finder.castView(view, R.id.tv_percent_land_certificate, "field 'tvPercentLandCertificate'");
        view = finder.findRequiredView(source, R.id.fl_homestead, "field 'flHomestead' and method 'onViewClicked'");
        target.flHomestead = finder.castView(view, R.id.fl_homestead, "field 'flHomestead'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.wave_view_homestead, "field 'waveViewHomestead'");
        target.waveViewHomestead = finder.castView(view, R.id.wave_view_homestead, "field 'waveViewHomestead'");
        view = finder.findRequiredView(source, R.id.tv_percent_homestead, "field 'tvPercentHomestead'");
        target.tvPercentHomestead = finder.castView(view, R.id.tv_percent_homestead, "field 'tvPercentHomestead'");
        // The confirm button is looked up only to attach a listener, and no field keeps it, so
        // unbind has nothing of it to clear.
        view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulls exactly the nineteen fields bind filled, so the activity stops referencing the views
     * once it is unbound.
     */
    @Override
    public void unbind(T target) {
        target.title = null;
        target.edBankCardNum = null;
        target.edBankName = null;
        target.ivResidenceBooklet = null;
        target.ivHouseProperty = null;
        target.ivLandCertificate = null;
        target.ivHomestead = null;
        target.flResidenceBooklet = null;
        target.waveViewResidenceBooklet = null;
        target.tvPercentResidenceBooklet = null;
        target.flHouseProperty = null;
        target.waveViewHouseProperty = null;
        target.tvPercentHouseProperty = null;
        target.flLandCertificate = null;
        target.waveViewLandCertificate = null;
        target.tvPercentLandCertificate = null;
        target.flHomestead = null;
        target.waveViewHomestead = null;
        target.tvPercentHomestead = null;
    }
}
