/*
 * Builds and animates a pop-up second-level menu of round globe buttons around a tapped
 * first-level item. onFabClick is the entry point. It checks whether the overlay view already
 * exists, and either builds it through setEvent2Level and schedules showMenu, or calls hideMenu.
 * setEvent2Level puts a translucent reveal frame, an ArcLayout filled by View_Globe_Arc and a
 * centered copy of the parent globe into a container added to the given background layout.
 * showMenu and hideMenu play a circular reveal and per-item animators one after another, and
 * hideMenu ends by calling setEvent2levelHide to detach the container. The three static view
 * fields are shared by all methods, so show and hide act on the overlay built by the latest
 * setEvent2Level call.
 */
package smart.resortuno.request;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ogaclejapan.arclayout.ArcLayout;

import java.util.ArrayList;
import java.util.List;

import smart.resortuno.animation.AnimatorUtils;
import smart.resortuno.elment_interface.ClipRevealFrame;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.libImages.Function_Images;
import smart.resortuno.new_frontpage.Class_Level1Priority;
import smart.resortuno.new_frontpage.Function_NewFrontPage;
import smart.resortuno.new_frontpage.View_Globe_Background;
import smart.resortuno.new_frontpage.View_NewFrontPage;
import smart.resortuno.views.Utils_componets_View;

public class ViewGlobeAction{


    /**
     * Overlay frame from the latest setEvent2Level call; its visibility gates the dismiss tap, and
     * it is the target of every reveal animation.
     */
    static ClipRevealFrame ClipRevealFrame;
    /**
     * Arc holding the child globes of the latest overlay; showMenu and hideMenu iterate its
     * children, so it must be set before either of them runs.
     */
    static ArcLayout arcLayout;
    /**
     * Centered parent globe of the latest overlay.
     */
    static View linearlayout_center;
    /**
     * Looks up the background layout and the container registered under id_revealFrame, then
     * detaches the container, which takes the frame, arc and center globe with it. The context is
     * cast to Activity before the try, so a non-Activity context throws to the caller, while any
     * exception inside the try, such as a missing view, is swallowed.
     */
    public static void setEvent2levelHide (final int id_relative_layout, Context context, final int id_revealFrame  ){



        RelativeLayout viewRelative_Background = (RelativeLayout) ((Activity) context).findViewById(id_relative_layout);
        try {
            RelativeLayout viewRelative_id_revealFrame = (RelativeLayout) ((Activity) context).findViewById(id_revealFrame);

            viewRelative_Background.removeView(viewRelative_id_revealFrame);
            viewRelative_Background.removeView(linearlayout_center);

        }  catch (Exception ex) { }

    }

    /**
     * Builds the overlay but leaves it invisible; showMenu later reveals it. x_position and
     * y_position are the center of the tapped item in pixels, width and height the full overlay
     * size, and width_globe the diameter of the center globe. Both the container and the frame
     * receive id_revealFrame, and onFabClick looks up that id to tell whether a menu is open.
     */
    public static void setEvent2Level (int id_relative_layout, Context context, int width, int height, Class_Level1Priority class_Level1Priority, int x_position,int y_position,int id_revealFrame, float radiusFromFabToRoot,float radiusOfFab,int width_globe){
        try {

            Logger.debugSR1_Full("NEW_REQUEST","entrando setEvent2Level: "+id_relative_layout,"");

            RelativeLayout viewRelative_Background = (RelativeLayout) ((Activity)context).findViewById(id_relative_layout);

            Logger.debugSR1_Full("NEW_REQUEST","entrando setEvent2Level despues de viewRelative_Background","");

            RelativeLayout relative_item = new RelativeLayout(context);
            LinearLayout.LayoutParams lp_relative_item = new LinearLayout.LayoutParams(width, height);
            relative_item.setLayoutParams(lp_relative_item);
            relative_item.setId(id_revealFrame);

            viewRelative_Background.addView(relative_item);

            Logger.debugSR1_Full("NEW_REQUEST","antes de ClipRevealFrame","");
            ClipRevealFrame = new ClipRevealFrame(context);

            LinearLayout.LayoutParams lp_ClipRevealFrame = new LinearLayout.LayoutParams(width, height);
            ClipRevealFrame.setLayoutParams(lp_ClipRevealFrame);
            ClipRevealFrame.setVisibility(View.INVISIBLE);

            ClipRevealFrame.setId(id_revealFrame);
            ClipRevealFrame.setBackgroundColor(Color.parseColor("#bb000000"));


            relative_item.addView(ClipRevealFrame);
            Logger.debugSR1_Full("NEW_REQUEST","despues de ClipRevealFrame","");


            // Doubling the center gives the size of a layout whose middle falls on the tapped
            // point.
            final int x_position_final=2*x_position;
            final int y_position_final=2*y_position;
            ClipRevealFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps dismiss only once showMenu has made the frame visible, so a tap during
                    // the delay before the reveal does nothing.
                    if (ClipRevealFrame.getVisibility() == View.VISIBLE) {
                        try {
                            hideMenu(x_position, y_position, radiusFromFabToRoot, radiusOfFab, v, id_relative_layout, id_revealFrame);
                        }catch (Exception x){}

                    }
                }
            });

            // The button area is 38% of screen height minus a 6% margin. For example, height 2000
            // gives 760, margin 45 and area 715, so each child globe is 715 * 0.45 = 321 px.
            int height_button_area = (int) ((double) Utils.getHeightDevice(context) * 0.38d);
            int margin_default=(int)(height_button_area*0.06);
            height_button_area=(int)(height_button_area-margin_default);



            int margin_lateral = 0;
            int i = (int) (((double) height_button_area) * 0.55d);
            int width_height_globe_2_3_4_5 = (int) (((double) height_button_area) * 0.45d);

            Logger.debugSR1_Full("NEW_REQUEST","antes de arcLayout","");
            arcLayout = new ArcLayout(context);
            LinearLayout.LayoutParams lp_arcLayout;

            // Left-half case: with x = 300 and y = 800 the arc is a 1600 px square with a left
            // margin of -(1600 - (800 + 300)) = -500. It spans -500 to 1100, so its middle lands
            // on x = 300. Otherwise the layout is 2x by 2y from the origin, which also centers it
            // on the point.
            if(x_position_final<width) {
                lp_arcLayout = new LinearLayout.LayoutParams(y_position_final, y_position_final);
                margin_lateral = y_position_final-((y_position_final/2)+x_position);
                lp_arcLayout.setMargins(-margin_lateral, 0, 0, 0);
                Logger.debugSR1_Full("NEW_REQUEST","if(x_position_final<width) margin_lateral "+margin_lateral,"");
                Logger.debugSR1_Full("NEW_REQUEST","if(x_position_final<width) y_position_final "+y_position_final,"");
            }else{
                lp_arcLayout = new LinearLayout.LayoutParams(x_position_final, y_position_final);
            }
            arcLayout.setLayoutParams(lp_arcLayout);
            arcLayout.setFreeAngle(true);
            // A center globe larger than the children pushes them further out. For a 321 px child
            // that is 401 px instead of 369 px.
            if(width_globe>width_height_globe_2_3_4_5) {
                arcLayout.setAxisRadius((int)(width_height_globe_2_3_4_5*1.25));
            }else{
                arcLayout.setAxisRadius((int)(width_height_globe_2_3_4_5*1.15));
            }
            arcLayout.setRadius((int)((Utils.getWidthDevice(context)*0.10d)));

            Logger.debugSR1_Full("NEW_REQUEST","despues de arcLayout","");



            LinearLayout linear = new LinearLayout(context);
            LinearLayout.LayoutParams lp_linear = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linear.setLayoutParams(lp_linear);

            // Nesting order is frame, then wrapper, then arc, so the arc is clipped by the frame's
            // reveal.
            ClipRevealFrame.addView(linear);
            linear.addView(arcLayout);



            class_Level1Priority.setAction(-2);


            linearlayout_center=View_NewFrontPage.View_Globe(context,width_globe,width_globe, 0, 0, class_Level1Priority, width, height, class_Level1Priority.getColor(), 0, 4);

            // Each child gets a lighter shade of the parent color by a growing amount: 17.85,
            // 35.7, 53.55 for children 1, 2, 3. Its 1-based index is passed as item_id, which sets
            // its arc angle.
            float factor_color=17.85f;
            for(int i_1 = 0; i_1 < class_Level1Priority.getArrayListClass_Level1Priority().size(); i_1++){
                Logger.debugSR1_Full("NEW_REQUEST","for de arcLayout","");
                arcLayout.addView(View_Globe_Arc(context,width_height_globe_2_3_4_5,width_height_globe_2_3_4_5, 0, 0, class_Level1Priority.getArrayListClass_Level1Priority().get(i_1), width, height, Function_NewFrontPage.lightenColor(class_Level1Priority.getColor(), (i_1 + 1) * factor_color), i_1+1, x_position, y_position, radiusFromFabToRoot,radiusOfFab,linearlayout_center,id_relative_layout,id_revealFrame));
            }

            // Added after the frame, so the center globe is drawn above the dark overlay.
            relative_item.addView(linearlayout_center);
            Logger.debugSR1_Full("NEW_REQUEST","antes de setTranslationX","");
            // Shifting by half the globe width puts its middle on the tapped point; integer
            // division drops half a pixel for odd widths.
            linearlayout_center.setTranslationX(x_position-width_globe/2);
            linearlayout_center.setTranslationY(y_position-width_globe/2);

        } catch (Exception e) {
            e.printStackTrace();
            Logger.debugSR1_Full("NEW_REQUEST","setlevel 2 getStackTraceString: "+Log.getStackTraceString(e),"");
        }
    }

    /**
     * Builds one child globe for the arc: a quadrant-dependent angle, a colored background circle,
     * an icon, a label, and a click handler that closes the menu and runs the child's action.
     */
    public static View View_Globe_Arc(Context context, int width, int height, int margin_left, int margin_top, Class_Level1Priority class_Level1Priority, int width_total, int height_total, int color,int item_id, int x_position,int y_position, final float radiusFromFabToRoot,final float radiusOfFab,final View linearlayout_center,final int id_relative_layout,final int id_revealFrame) {


        Logger.debugSR1_Full("NEW_FRONTPAGE","View_Globe View_Globe: margin_left: "+margin_left,"");
        LinearLayout viewLayout_Globe_inside;
        RelativeLayout viewLayout_Globe_inside_relative;
        LinearLayout viewLayout_Globe_inside_Content;

        int width_screen=Utils.getWidthDevice(context);
        int height_screen=Utils.getHeightDevice(context);

        int halfwidth_sreen=width_screen/2;
        int halfheight_sreen=height_screen/2;

        viewLayout_Globe_inside = new LinearLayout(context);
        ArcLayout.LayoutParams lp_viewLayout_Globe_inside = new ArcLayout.LayoutParams(width, height);

        // The arc angle depends on the screen quadrant of the touched point
        if(x_position<halfwidth_sreen && y_position<halfheight_sreen){
            lp_viewLayout_Globe_inside.angle =265-((item_id*60) + 55);
        }else if (x_position<halfwidth_sreen && y_position>halfheight_sreen){
            lp_viewLayout_Globe_inside.angle =240-((item_id*60) + 55);

        }else if (x_position>halfwidth_sreen && y_position<halfheight_sreen){
            lp_viewLayout_Globe_inside.angle = 445-((item_id*60) + 55);
        }else if (x_position>halfwidth_sreen && y_position>halfheight_sreen){
            lp_viewLayout_Globe_inside.angle = 490-((item_id*60) + 55);
        }else if (x_position==halfwidth_sreen && y_position<halfheight_sreen){
            lp_viewLayout_Globe_inside.angle = 355-((item_id*60) + 55);
        }else if (x_position==halfwidth_sreen && y_position>halfheight_sreen){
            lp_viewLayout_Globe_inside.angle = 175-((item_id*60) + 55);
        }



        viewLayout_Globe_inside.setOrientation(LinearLayout.VERTICAL);
        viewLayout_Globe_inside.setLayoutParams(lp_viewLayout_Globe_inside);

        viewLayout_Globe_inside_relative = (RelativeLayout) Utils_componets_View.getView_MargenAlign(1, context, width, height, 0, 0, 0, 0, Gravity.CENTER);
        viewLayout_Globe_inside.addView(viewLayout_Globe_inside_relative);

        viewLayout_Globe_inside_relative.addView(new View_Globe_Background(context, width, height, color));


        viewLayout_Globe_inside_Content = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, context, width, height, 0, 0, 0, 0, Gravity.CENTER);
        viewLayout_Globe_inside_relative.addView(viewLayout_Globe_inside_Content);

        // Vertical budget for a 321 px globe: top spacer 41, bottom spacer 28, icon 99, and the
        // label gets the remaining 321 - 168 = 153 px.
        int margin_height_arriba = (int) ((((double) height) * 0.13d));
        int margin_height_abajo= (int) ((((double) height) * 0.09d));


        FrameLayout fm1 = new FrameLayout(context);
        RelativeLayout.LayoutParams rel1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, margin_height_arriba);
        fm1.setLayoutParams(rel1);

        FrameLayout fm2 = new FrameLayout(context);
        RelativeLayout.LayoutParams rel2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, margin_height_abajo);
        fm2.setLayoutParams(rel2);

        viewLayout_Globe_inside_Content.addView(fm1);



        int i=(int) ((((double) height) * 0.11d));

        int icon_height=(int) ((((double) height) * 0.31d));
        int icon_width=(int) ((((double) width) * 0.50d));

        int text_width = (int) ((((double) width) * 0.77d));
        int text_height=height-(margin_height_arriba+margin_height_abajo+icon_height);



        // A failure in creating or loading the icon is swallowed, so the globe still shows its
        // label. The icon view is built from MenuManager.getMe() rather than the passed context.
        try {
            String id = class_Level1Priority.getKey_icon();
            CacheImageView view_icon_globe = (CacheImageView) Utils_componets_View.getView_MargenAlign(4, MenuManager.getMe(), icon_width, icon_height, 0, 0, 0, 0, Gravity.CENTER|Gravity.BOTTOM);
            viewLayout_Globe_inside_Content.addView(view_icon_globe);
            Function_Images.LoadGlide(context, id, view_icon_globe, icon_width, icon_height, ImageView.ScaleType.FIT_CENTER);
        }catch (Exception e){}



        TextView Text_View_Globe = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, class_Level1Priority.getName(), text_width, text_height, null, -1, 0, 0, 0, 0, Gravity.CENTER, "FRONT_DYNAMIC_BUTTONS_LEVEL1_FONT", Gravity.CENTER, 2, false);
        viewLayout_Globe_inside_Content.addView(Text_View_Globe);
        viewLayout_Globe_inside_Content.addView(fm2);


        final int x_position_final=x_position;
        final int y_position_final=y_position;
        viewLayout_Globe_inside_Content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hiding and running the action sit in separate try blocks, so a failed hide does
                // not stop the child's action from running.
                try {
                    hideMenu(x_position, y_position, radiusFromFabToRoot, radiusOfFab, v,id_relative_layout,id_revealFrame);
                }catch (Exception e){}

                try {
                    Function_NewFrontPage.PlayActionFrontPage(class_Level1Priority.getAction(), v, x_position_final, y_position_final, -1, class_Level1Priority, -1, 0, 0);
                }catch (Exception e){}

            }
        });



        return viewLayout_Globe_inside;


    }

    /**
     * Toggles the second-level menu for the tapped view v. x_position and y_position are its
     * top-left, and width and height its size. The view v carries the selection state for the
     * toggle.
     */
    public static void onFabClick(View v,int x_position, int y_position,int id_relative, Class_Level1Priority class_Level1Priority,int id_globe,int width, int height) {



        Logger.debugSR1_Full("NEW_REQUEST","onFabClick onFabClick onFabClick.....: id_relative: "+id_relative,"");


        try {
            final int x = x_position,y = y_position;
            RelativeLayout viewRelative_Background = (RelativeLayout) MenuManager.getMe().findViewById(id_relative);
            // radiusOfFab is half the tapped view's width. radiusFromFabToRoot reaches the
            // farthest corner of the background: for a 1080x1920 background at (200, 300) it is
            // hypot(880, 1620), about 1843.6.
            float radiusOfFab = 1.0f * v.getWidth() / 2.0f;
            float radiusFromFabToRoot = (float) Math.hypot(
                    Math.max(x, viewRelative_Background.getWidth() - x),
                    Math.max(y, viewRelative_Background.getHeight() - y));


            RelativeLayout viewRelative_reveal_Frame=null;
            viewRelative_reveal_Frame = (RelativeLayout)MenuManager.getMe().findViewById(id_globe);


            // Selection comes only from whether the id_globe view exists, so a second tap on an
            // item whose menu is open closes it.
            if (viewRelative_reveal_Frame!=null){
                v.setSelected(true);
            }else{
                v.setSelected(false);
            }


            if (v.isSelected()) {


                Logger.debugSR1_Full("NEW_REQUEST","caso  seleccionado","");

                hideMenu(x, y, radiusFromFabToRoot, radiusOfFab, v,id_relative,id_globe);


            } else {

                Logger.debugSR1_Full("NEW_REQUEST","caso no seleccionado","");

                // Passes the item's center (top-left plus half its size) and its width as the
                // center globe diameter.
                setEvent2Level(id_relative, MenuManager.getMe(),Utils.getWidthDevice(MenuManager.getMe()),Utils.getHeightDevice(MenuManager.getMe()),class_Level1Priority,x_position+(width/2), y_position+(height/2), id_globe,radiusFromFabToRoot,radiusOfFab,width);


                try {
                    // Showing 100 ms later lets the new views be laid out first, so the arc
                    // children have positions for the show animator's getX/getY.
                    new Handler().postDelayed(new Runnable() {
                        @Override public void run() {
                            try {
                                // The radii go from the fab radius to the corner distance, so the
                                // reveal grows; hideMenu receives them in the reverse order and
                                // shrinks.
                                showMenu(x_position, y_position, radiusOfFab, radiusFromFabToRoot, v);
                            } catch (Exception ex) {

                            }
                        }
                    }, 100);
                }catch (Exception ex) {Logger.debugSR1_Full("NEW_REQUEST", "error Handler()).postDelayed: "+ex.toString(),"");}


            }


        } catch (final Exception ex) { ex.printStackTrace();
            Logger.debugSR1_Full("NEW_REQUEST","getStackTraceString: "+Log.getStackTraceString(ex),"");
        }



    }
    /**
     * Makes the frame visible, then plays the reveal and each item's entry one after another: 200
     * ms for the reveal plus 200 ms per child, for example 800 ms with three children.
     * setEvent2Level must have run first, or arcLayout and the frame are null.
     */
    private static void showMenu(int cx, int cy,float startRadius,float endRadius,View center_item) {

        ClipRevealFrame.setVisibility(View.VISIBLE);
        List<Animator> animList = new ArrayList<>();

        try {

            // The reveal center is cx and cy, each shifted by startRadius, which is half the
            // tapped view's width.
            Animator revealAnim = createCircularReveal(ClipRevealFrame, (int)(cx+startRadius),
                    (int)(cy+startRadius), startRadius, endRadius);
            revealAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            revealAnim.setDuration(200);

            animList.add(revealAnim);
        }catch (Exception ex){
            Logger.debugSR1_Full("NEW_REQUEST","showMenu revealAnim revealAnim error: "+ex.toString(),"");
        }


        for (int i = 0, len = arcLayout.getChildCount(); i < len; i++) {
            animList.add(createShowItemAnimator(arcLayout.getChildAt(i),center_item,cx,cy));
        }

        AnimatorSet animSet = new AnimatorSet();
        animSet.playSequentially(animList);
        animSet.start();
    }

    /**
     * Closes the menu: it fades the arc children in reverse order at 50 ms each, then runs the
     * reveal from startRadius to endRadius. A reveal creation error is logged, and the item fades
     * still play.
     */
    public static void hideMenu(int cx, int cy,float startRadius,float endRadius,View center_item,final int id_relative,int id_globe) {
        List<Animator> animList = new ArrayList<>();

        for (int i = arcLayout.getChildCount() - 1; i >= 0; i--) {
            animList.add(createHideItemAnimator(arcLayout.getChildAt(i),center_item,cx,cy));
        }



        try {

            Animator revealAnim = createCircularReveal(ClipRevealFrame, cx,
                    cy, startRadius, endRadius);
            revealAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            revealAnim.setDuration(200);
            // Detaching on end rather than at start keeps the overlay on screen until the closing
            // reveal finishes, then clears the tapped view's selection so the next tap opens
            // again.
            revealAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    center_item.setSelected(false);
                    try {
                        setEvent2levelHide(id_relative,MenuManager.getMe(),id_globe);

                    }catch (Exception ex){}

                }
            });

            animList.add(revealAnim);
        }catch (Exception ex){
            Logger.debugSR1_Full("NEW_REQUEST","revealAnim revealAnim error: "+ex.toString(),"");
        }
        AnimatorSet animSet = new AnimatorSet();
        animSet.playSequentially(animList);
        animSet.start();

    }

    /**
     * Scales the view from 0 to 1 while sliding it from an offset of (x_center, y_center) back to
     * rest. At 1 ms duration this is effectively an instant pop-in.
     */
    private static Animator createShowItemAnimatorCenter(final View center_item,int x_center, int y_center) {

        final float dx = x_center;
        final float dy = y_center;

        center_item.setScaleX(0f);
        center_item.setScaleY(0f);
        center_item.setTranslationX(dx);
        center_item.setTranslationY(dy);


        Animator anim = ObjectAnimator
                .ofPropertyValuesHolder(center_item,
                        AnimatorUtils.scaleX(0f, 1f),
                        AnimatorUtils.scaleY(0f, 1f),
                        AnimatorUtils.translationX(dx, 0f),
                        AnimatorUtils.translationY(dy, 0f));
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(1);

        return anim;
    }

    /**
     * Builds one child's entry: it grows from zero while sliding from the target point into its
     * arc slot.
     */
    private static Animator createShowItemAnimator(final View item,final  View center_item, int cx, int cy) {


        Logger.debugSR1_Full("NEW_REQUEST","previo createShowItemAnimator cx"+cx,"");

        // When cx is less than a quarter of the screen width, cy is used as the horizontal target.
        // For example, width 1080 and cx = 200 give 400 < 540.
        if(cx*2<Utils.getWidthDevice(MenuManager.getMe())/2){
            cx=cy;
            Logger.debugSR1_Full("NEW_REQUEST","createShowItemAnimator cx"+cx,"");
        }

        // Offsets come from the laid-out position. An item at x = 500 with cx = 300 starts 200 px
        // to the left and slides back to its slot.
        final float dx = cx - item.getX();
        final float dy = cy - item.getY();

        Logger.debugSR1_Full("NEW_REQUEST","item.getX() X: "+item.getX(),"");
        Logger.debugSR1_Full("NEW_REQUEST","item.getY() Y: "+item.getY(),"");

        // Until its turn in the sequence the item stays at zero scale, so it is hidden while
        // earlier animations play.
        item.setScaleX(0f);
        item.setScaleY(0f);
        item.setTranslationX(cx);
        item.setTranslationY(cy);


        Animator anim = ObjectAnimator
                .ofPropertyValuesHolder(item,
                        AnimatorUtils.scaleX(0f, 1f),
                        AnimatorUtils.scaleY(0f, 1f),
                        AnimatorUtils.translationX(dx, 0f),
                        AnimatorUtils.translationY(dy, 0f));

        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(200);

        return anim;
    }

    /**
     * Fades the child from opaque to transparent over 50 ms. When the fade ends, translation is
     * reset to zero so the item sits at its layout slot.
     */
    private static Animator createHideItemAnimator(final View item,final View center_item, int cx, int cy) {
        final float dx = cx - item.getX();
        final float dy = cy - item.getY();


        Animator anim = ObjectAnimator
                .ofPropertyValuesHolder(item,
                        AnimatorUtils.alpha(1f, 0f),
                        AnimatorUtils.alpha(1f, 0f));


        anim.setInterpolator(new DecelerateInterpolator());
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator anim) {
                super.onAnimationEnd(anim);
                item.setTranslationX(0f);
                item.setTranslationY(0f);
            }
        });
        anim.setDuration(50);

        return anim;
    }



    /**
     * Uses the platform circular reveal on API 21 and later. On older versions it turns on the
     * frame's own outline clipping around (x, y) and animates the "ClipRadius" property, which
     * ObjectAnimator drives through the frame's setClipRadius setter. Clipping is switched off
     * again when the animation ends.
     */
    @SuppressWarnings("NewApi")
    private static Animator createCircularReveal(final ClipRevealFrame view, int x, int y, float startRadius, float endRadius) {
        Animator reveal;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            reveal = ViewAnimationUtils.createCircularReveal(view, x, y, startRadius, endRadius);
        } else {
            view.setClipOutLines(true);
            view.setClipCenter(x, y);
            reveal = ObjectAnimator.ofFloat(view, "ClipRadius", startRadius, endRadius);
            reveal.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setClipOutLines(false);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
        return reveal;
    }






}
