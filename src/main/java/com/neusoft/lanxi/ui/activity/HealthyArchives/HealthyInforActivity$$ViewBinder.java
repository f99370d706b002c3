/*
 * Connects HealthyInforActivity to its views. bind looks up each view by resource id in the given
 * source, stores most of them in the activity's package-visible fields, and attaches click
 * listeners that forward taps to the activity's handler methods. The one local variable view is
 * reused for every lookup, so each field assignment or listener attachment must come right after
 * its own lookup. unbind is the counterpart that clears the stored view fields. Listeners attached
 * in bind are not removed there. Code in the activity that reads these fields relies on bind
 * having run and unbind not yet having run.
 */
package com.neusoft.lanxi.ui.activity.HealthyArchives;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.utils.MyScrollView;

/**
 * The type parameter lets one binder serve HealthyInforActivity or any subclass of it, because
 * every field and method it touches is reached through target.
 */
public class HealthyInforActivity$$ViewBinder<T extends com.neusoft.lanxi.ui.activity.HealthyArchives.HealthyInforActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing from the layout, and
    // the quoted description is what that failure reports. A layout change that drops an id
    // therefore shows up here, not later as a null field in the activity.
    view = finder.findRequiredView(source, R.id.no_network, "field 'networkLyayout'");
    // castView converts to the declared field type and reports the same description on a mismatch.
    // Changing a field's type in the activity without changing the layout element fails at bind
    // time.
    target.networkLyayout = finder.castView(view, R.id.no_network, "field 'networkLyayout'");
    view = finder.findRequiredView(source, R.id.img_btn_message_ani, "field 'img_btn_message_ani'");
    target.img_btn_message_ani = finder.castView(view, R.id.img_btn_message_ani, "field 'img_btn_message_ani'");
    // This id is both stored in a field and wired to a handler, which is why the description names
    // the field and the method together.
    view = finder.findRequiredView(source, R.id.img_btn_message, "field 'mImgBtnMessage' and method 'healthyNews'");
    target.mImgBtnMessage = finder.castView(view, R.id.img_btn_message, "field 'mImgBtnMessage'");
    // DebouncingOnClickListener collapses rapid repeat taps into one, so a double tap does not run
    // the handler twice. Every listener attached in this method uses it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The call goes through the captured target at click time. A view keeps only one click
        // listener, and the activity also sets its own listener on this button, so whichever of
        // the two is set later is the one that runs.
        target.healthyNews();
      }
    });
    view = finder.findRequiredView(source, R.id.health_layout, "field 'mhealth_layout'");
    target.mhealth_layout = finder.castView(view, R.id.health_layout, "field 'mhealth_layout'");
    view = finder.findRequiredView(source, R.id.healthy_back, "field 'leftIconIv' and method 'back'");
    target.leftIconIv = finder.castView(view, R.id.healthy_back, "field 'leftIconIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.healthy_photo, "field 'titlePhotoImage'");
    target.titlePhotoImage = finder.castView(view, R.id.healthy_photo, "field 'titlePhotoImage'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    // The scroll container is cast to the app's own MyScrollView type, so its layout element must
    // be that class or a subclass.
    view = finder.findRequiredView(source, R.id.healthy_scrollView, "field 'myScrollView'");
    target.myScrollView = finder.castView(view, R.id.healthy_scrollView, "field 'myScrollView'");
    view = finder.findRequiredView(source, R.id.personal_photo, "field 'photoImage'");
    target.photoImage = finder.castView(view, R.id.personal_photo, "field 'photoImage'");
    view = finder.findRequiredView(source, R.id.healthy_name, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.healthy_name, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.healthy_age, "field 'ageTv'");
    target.ageTv = finder.castView(view, R.id.healthy_age, "field 'ageTv'");
    view = finder.findRequiredView(source, R.id.personal_phone, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.personal_phone, "field 'phoneTv'");
    view = finder.findRequiredView(source, R.id.sex_iamge, "field 'sexImageView'");
    target.sexImageView = finder.castView(view, R.id.sex_iamge, "field 'sexImageView'");
    // height_layout, make_infor, bad_habit, allergy_infor and past_infor are each kept as a field
    // and also given a click handler. The handlers decide for themselves whether to act, based on
    // whether the record has loaded.
    view = finder.findRequiredView(source, R.id.height_layout, "field 'heightLayout' and method 'jumpHeight'");
    target.heightLayout = finder.castView(view, R.id.height_layout, "field 'heightLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpHeight();
      }
    });
    view = finder.findRequiredView(source, R.id.height_text, "field 'heightTv'");
    target.heightTv = finder.castView(view, R.id.height_text, "field 'heightTv'");
    view = finder.findRequiredView(source, R.id.waist_text, "field 'waistTv'");
    target.waistTv = finder.castView(view, R.id.waist_text, "field 'waistTv'");
    view = finder.findRequiredView(source, R.id.eattime_text, "field 'eatTimeTv'");
    target.eatTimeTv = finder.castView(view, R.id.eattime_text, "field 'eatTimeTv'");
    view = finder.findRequiredView(source, R.id.blood_text, "field 'bloodTv'");
    target.bloodTv = finder.castView(view, R.id.blood_text, "field 'bloodTv'");
    view = finder.findRequiredView(source, R.id.sugar_text, "field 'sugarTv'");
    target.sugarTv = finder.castView(view, R.id.sugar_text, "field 'sugarTv'");
    view = finder.findRequiredView(source, R.id.make_infor, "field 'makeLayout' and method 'make_infor'");
    target.makeLayout = finder.castView(view, R.id.make_infor, "field 'makeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.make_infor();
      }
    });
    view = finder.findRequiredView(source, R.id.make_text, "field 'makeTv'");
    target.makeTv = finder.castView(view, R.id.make_text, "field 'makeTv'");
    view = finder.findRequiredView(source, R.id.bad_habit, "field 'habitLayout' and method 'badHabit'");
    target.habitLayout = finder.castView(view, R.id.bad_habit, "field 'habitLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.badHabit();
      }
    });
    view = finder.findRequiredView(source, R.id.bad_habit_text, "field 'badHabitTv'");
    target.badHabitTv = finder.castView(view, R.id.bad_habit_text, "field 'badHabitTv'");
    view = finder.findRequiredView(source, R.id.allergy_infor, "field 'allergyLayout' and method 'allergy_infor'");
    target.allergyLayout = finder.castView(view, R.id.allergy_infor, "field 'allergyLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allergy_infor();
      }
    });
    view = finder.findRequiredView(source, R.id.allergy_text, "field 'allergyTv'");
    target.allergyTv = finder.castView(view, R.id.allergy_text, "field 'allergyTv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.past_infor, "field 'pastLayout' and method 'past_infor'");
    target.pastLayout = finder.castView(view, R.id.past_infor, "field 'pastLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.past_infor();
      }
    });
    view = finder.findRequiredView(source, R.id.past_text, "field 'pastTv'");
    target.pastTv = finder.castView(view, R.id.past_text, "field 'pastTv'");
    // The grid gets its own field because the activity sets its width, column width and column
    // count after each successful load.
    view = finder.findRequiredView(source, R.id.intect_gridview, "field 'intectGridView'");
    target.intectGridView = finder.castView(view, R.id.intect_gridview, "field 'intectGridView'");
    view = finder.findRequiredView(source, R.id.healthy_horizontal, "field 'intectScrollview'");
    target.intectScrollview = finder.castView(view, R.id.healthy_horizontal, "field 'intectScrollview'");
    view = finder.findRequiredView(source, R.id.doctor_text1, "field 'doctorTv'");
    target.doctorTv = finder.castView(view, R.id.doctor_text1, "field 'doctorTv'");
    view = finder.findRequiredView(source, R.id.doctor_text2, "field 'doctorTwoTv'");
    target.doctorTwoTv = finder.castView(view, R.id.doctor_text2, "field 'doctorTwoTv'");
    view = finder.findRequiredView(source, R.id.lanxi_report_text, "field 'lanxiReportTv'");
    target.lanxiReportTv = finder.castView(view, R.id.lanxi_report_text, "field 'lanxiReportTv'");
    // This view is stored without castView, so its field is a plain View and any element type in
    // the layout is accepted.
    view = finder.findRequiredView(source, R.id.healthy_tilte_view, "field 'titleView'");
    target.titleView = view;
    // From here on, views are looked up only to attach a listener. None of them is kept in a
    // field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.healthy_information, "method 'healthyInfor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.healthyInfor();
      }
    });
    view = finder.findRequiredView(source, R.id.waist_layout, "method 'waist'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.waist();
      }
    });
    view = finder.findRequiredView(source, R.id.time_eat, "method 'eatTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eatTime();
      }
    });
    view = finder.findRequiredView(source, R.id.blood_infor, "method 'shortTarget'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shortTarget();
      }
    });
    view = finder.findRequiredView(source, R.id.sugar_infor, "method 'sugarShort'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sugarShort();
      }
    });
    view = finder.findRequiredView(source, R.id.healthy_test_inspect, "method 'testInspect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.testInspect();
      }
    });
    view = finder.findRequiredView(source, R.id.healthy_add_inspect, "method 'addInspect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addInspect();
      }
    });
    view = finder.findRequiredView(source, R.id.doctor_layout, "method 'homeDoctor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homeDoctor();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_exclusive_doctor, "method 'homeExclusiveDoctor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homeExclusiveDoctor();
      }
    });
    view = finder.findRequiredView(source, R.id.lanxi_report_layout, "method 'healthyReport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.healthyReport();
      }
    });
    // blood_test, sugar_test and fat_test are also looked up again with findViewById in the
    // activity's initView, which controls their visibility, so these ids serve both purposes.
    view = finder.findRequiredView(source, R.id.blood_test, "method 'testboold'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.testboold();
      }
    });
    view = finder.findRequiredView(source, R.id.sugar_test, "method 'testsugar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.testsugar();
      }
    });
    view = finder.findRequiredView(source, R.id.fat_test, "method 'testfat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.testfat();
      }
    });
    view = finder.findRequiredView(source, R.id.fat_infor, "method 'targetfat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.targetfat();
      }
    });
  }

  /**
   * Sets each view field that bind assigned back to null, in the same order, so the activity stops
   * holding those views. The click-only views from bind have no field and are left as they are.
   */
  @Override
  public void unbind(T target) {
    // Code that runs after this point, such as a delayed callback, sees null in these fields.
    // changeMessageIcon in the activity checks mImgBtnMessage for null, which covers that case.
    target.networkLyayout = null;
    target.img_btn_message_ani = null;
    target.mImgBtnMessage = null;
    target.mhealth_layout = null;
    target.leftIconIv = null;
    target.titlePhotoImage = null;
    target.tv_name = null;
    target.myScrollView = null;
    target.photoImage = null;
    target.nameTv = null;
    target.ageTv = null;
    target.phoneTv = null;
    target.sexImageView = null;
    target.heightLayout = null;
    target.heightTv = null;
    target.waistTv = null;
    target.eatTimeTv = null;
    target.bloodTv = null;
    target.sugarTv = null;
    target.makeLayout = null;
    target.makeTv = null;
    target.habitLayout = null;
    target.badHabitTv = null;
    target.allergyLayout = null;
    target.allergyTv = null;
    target.mToolbar = null;
    target.pastLayout = null;
    target.pastTv = null;
    target.intectGridView = null;
    target.intectScrollview = null;
    target.doctorTv = null;
    target.doctorTwoTv = null;
    target.lanxiReportTv = null;
    target.titleView = null;
  }
}
