/*
 * Static helpers that animate views by resource id, always looking the view up through
 * MenuManager.getMe() rather than through the Context argument. Most methods create a Handler on
 * the calling thread, post a Runnable after time_delayed milliseconds, and that Runnable hands the
 * animate() call to the activity's UI thread through runOnUiThread. The view animation itself then
 * waits value_time more through setStartDelay. The entry animations drive scale, alpha or
 * translation to their resting values (1, 1f, 0), so they only show motion if something earlier
 * left the view away from those values. Failures inside the posted work are logged through Logger,
 * except in LoadAnimationDialog and StartAnimationExit, which drop them silently.
 */
package smart.resortuno.animation;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import java.util.ArrayList;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Logger;

@TargetApi(12)
public class Animation_Custom
    {

    /**
     * Fades the background of the given view between two packed ARGB colour values over 500 ms,
     * using ObjectAnimator on the "backgroundColor" property, which calls the view's
     * setBackgroundColor on each frame. The work starts on a new thread, hops to the UI thread
     * through MenuManager.getMe(), and only there creates the Handler. That way the Handler binds
     * to the main Looper even though the spawned thread has none.
     */
    public static void LoadAnimationDialog(final View view)
        {
        try
            {


            // The try around this thread only covers creating and starting it; anything thrown
            // later inside the posted runnables is not caught here.
            Thread PintaBackground = new Thread()
                {
                public void run()
                    {

                    // The ObjectAnimator and the Handler below must be created on the UI thread;
                    // runOnUiThread moves the work there from the spawned thread.
                    MenuManager.getMe().runOnUiThread(new Runnable()
                        {
                        @Override
                        public void run()
                            {


                            // A 50 ms pause after reaching the UI thread, so the colour animation
                            // starts on a later message rather than inside the current one.
                            new Handler().postDelayed(new Runnable()
                                {

                                @Override
                                public void run()
                                    {
                                    // ArgbEvaluator interpolates each colour channel separately
                                    // between the start and end ints. A plain int evaluator would
                                    // blend the packed value as one number and produce wrong
                                    // intermediate colours.
                                    ObjectAnimator objectAnimator = ObjectAnimator.ofObject(view, "backgroundColor",
                                        new ArgbEvaluator(),
                                        0,
                                        1996488704
                                    );
                                    // The animation runs 500 ms; start() is required here, unlike
                                    // the ViewPropertyAnimator calls further down, which start on
                                    // their own.
                                    objectAnimator.setDuration(500);
                                     objectAnimator.start();
                                    }
                                }, 50);

                            }
                        });

                    }

                };

            // Starting the thread returns at once, so the fade begins shortly after this method
            // returns, not before.
            PintaBackground.start();
            }
        catch (Exception er)
            {

            }

        }


    /**
     * Brings a menu view back to full scale and raises its alpha by 1 over 400 ms, after
     * time_delayed ms of Handler delay plus value_time ms of start delay. The Context is only used
     * for runOnUiThread, so it must be an Activity. The cast happens inside the delayed Runnable,
     * outside both try blocks.
     */
    @SuppressLint("NewApi")
    public static void StartAnimationMenu(final Context context, final int elment, final int time_delayed, final int value_time)
        {

        try
            {


            Logger.debugSR1_Full("ANIMATION", "ENTRANDO EN StartAnimation MENU", "");


            // new Handler() binds to the caller's Looper, so this must be called from a thread
            // that has one. Otherwise the constructor throws, and the outer catch logs it.
            new Handler().postDelayed(new Runnable()
                {
                @SuppressLint("NewApi")
                @TargetApi(14)
                @Override
                public void run()
                    {


                    ((Activity) context).runOnUiThread(new Runnable()
                        {

                        @SuppressLint("NewApi")
                        @TargetApi(14)
                        @Override
                        public void run()
                            {


                            Logger.debugSR1_Full("ANIMATION", "LANZANDO ANIMATION SLIDE", "");

                            try
                                {
                                // alphaBy adds 1 to the current alpha rather than setting it. A
                                // view at alpha 0 ends at 1, while one already at 1 stays clamped
                                // at full opacity. If the id is not found, findViewById returns
                                // null, and the resulting NullPointerException is caught and
                                // logged below.
                                MenuManager.getMe().findViewById(elment).animate().setStartDelay(value_time).scaleX(1).scaleY(1).alphaBy(1f).setDuration(400);
                                }
                            catch (Exception ER)
                                {
                                Logger.debugSR1_Full("ANIMATION", "ERROR ANIMACION MENU 111111111: " + ER.toString(), "");

                                }
                            }
                        });


                    }
                }, time_delayed);
            }
        catch (Exception ER)
            {
            // Only failures while posting reach this catch, such as the Handler constructor on a
            // thread without a Looper. Errors inside the runnables are handled by the inner catch.
            Logger.debugSR1_Full("ANIMATION", "ERROR ANIMACION 2222222222: " + ER.toString(), "");
            }

        }

    /**
     * Fades a view to fully opaque, using value_time both as the start delay and as the duration.
     * For example, with time_delayed 100 and value_time 300, the Runnable is posted at 100 ms, the
     * fade begins at about 400 ms and ends at about 700 ms after the call.
     */
    @SuppressLint("NewApi")
    public static void StartAnimationItemFade(final Context context, final int elment, final int time_delayed, final int value_time)
        {

        try
            {


            Logger.debugSR1_Full("ANIMATION", "ENTRANDO EN StartAnimation MENU", "");


            new Handler().postDelayed(new Runnable()
                {
                @SuppressLint("NewApi")
                @TargetApi(14)
                @Override
                public void run()
                    {


                    ((Activity) context).runOnUiThread(new Runnable()
                        {

                        @SuppressLint("NewApi")
                        @TargetApi(14)
                        @Override
                        public void run()
                            {


                            Logger.debugSR1_Full("ANIMATION", "LANZANDO ANIMATION SLIDE", "");

                            try
                                {
                                // alpha(1f) sets an absolute target, unlike alphaBy in
                                // StartAnimationMenu, so the result is the same whatever the
                                // starting alpha.
                                MenuManager.getMe().findViewById(elment).animate().setStartDelay(value_time).alpha(1f).setDuration(value_time);
                                }
                            catch (Exception ER)
                                {
                                Logger.debugSR1_Full("ANIMATION", "ERROR ANIMACION MENU 111111111: " + ER.toString(), "");

                                }
                            }
                        });


                    }
                }, time_delayed);
            }
        catch (Exception ER)
            {
            Logger.debugSR1_Full("ANIMATION", "ERROR ANIMACION 2222222222: " + ER.toString(), "");
            }

        }

    /**
     * The reverse of StartAnimationItemFade, fading the view to alpha 0 with the same timing:
     * time_delayed, then value_time of start delay, then value_time of fading. The view's
     * visibility is not changed, so it stays laid out and can still be touched while transparent.
     */
    @SuppressLint("NewApi")
    public static void StartAnimationItemInverterFade(final Context context, final int elment, final int time_delayed, final int value_time)
        {

        try
            {


            Logger.debugSR1_Full("ANIMATION", "ENTRANDO EN StartAnimation MENU", "");


            new Handler().postDelayed(new Runnable()
                {
                @SuppressLint("NewApi")
                @TargetApi(14)
                @Override
                public void run()
                    {


                    ((Activity) context).runOnUiThread(new Runnable()
                        {

                        @SuppressLint("NewApi")
                        @TargetApi(14)
                        @Override
                        public void run()
                            {


                            Logger.debugSR1_Full("ANIMATION", "LANZANDO ANIMATION SLIDE", "");

                            try
                                {
                                // Because alpha(0f) is absolute, calling this twice leaves the
                                // view at 0 instead of stacking.
                                MenuManager.getMe().findViewById(elment).animate().setStartDelay(value_time).alpha(0f).setDuration(value_time);
                                }
                            catch (Exception ER)
                                {
                                Logger.debugSR1_Full("ANIMATION", "ERROR ANIMACION MENU 111111111: " + ER.toString(), "");

                                }
                            }
                        });


                    }
                }, time_delayed);
            }
        catch (Exception ER)
            {
            Logger.debugSR1_Full("ANIMATION", "ERROR ANIMACION 2222222222: " + ER.toString(), "");
            }

        }


    /**
     * Makes the view visible and slides it back to translationX 0 over a fixed 400 ms, after
     * time_delayed plus value_time. It only produces motion if the view was previously offset
     * horizontally.
     */
    @SuppressLint("NewApi")
    public static void StartAnimationTranslationElement(final Context context, final int elment, final int time_delayed, final int value_time, final int recorrido)
        {

        try
            {


            Logger.debugSR1_Full("ANIMATION", "ENTRANDO EN StartAnimation XXXXXXXXXXXXXXXXX", "");

            new Handler().postDelayed(new Runnable()
                {
                @SuppressLint("NewApi")
                @TargetApi(14)
                @Override
                public void run()
                    {


                    ((Activity) context).runOnUiThread(new Runnable()
                        {

                        @SuppressLint("NewApi")
                        @TargetApi(14)
                        @Override
                        public void run()
                            {


                            Logger.debugSR1_Full("ANIMATION", "LANZANDO ANIMATION SLIDE", "");

                            try
                                {

                                // Unlike the other methods, a missing id is skipped here by this
                                // check instead of being caught and logged as an exception.
                                if (MenuManager.getMe().findViewById(elment) != null)
                                    {
                                    MenuManager.getMe().findViewById(elment).setVisibility(View.VISIBLE);
                                    // Visibility is set before the slide starts, so the view is
                                    // drawn at its offset position during the start delay and then
                                    // moves in.
                                    MenuManager.getMe().findViewById(elment).animate().setStartDelay(value_time).translationX(0).setDuration(400);
                                    }
                                }
                            catch (Exception ER)
                                {
                                Logger.debugSR1_Full("ANIMATION", "ERROR ANIMACION StartAnimationTranslationElement 111111111: " + ER.toString(), "");

                                }
                            }
                        });


                }
            }, time_delayed);
            }
        catch (Exception ER)
            {
            Logger.debugSR1_Full("ANIMATION", "ERROR ANIMACION 2222222222: " + ER.toString(), "");
            }

        }

    /**
     * Vertical counterpart of StartAnimationTranslationElement, sliding the view to translationY 0
     * over 400 ms. There is no null check here; a missing id ends in the inner catch and is
     * logged.
     */
    @SuppressLint("NewApi")
    public static void StartAnimationTranslationElementY(final Context context, final int elment, final int time_delayed, final int value_time, final int recorrido)
        {

        try
            {


            Logger.debugSR1_Full("ANIMATION", "ENTRANDO EN StartAnimation XXXXXXXXXXXXXXXXX", "");

            new Handler().postDelayed(new Runnable()
                {
                @SuppressLint("NewApi")
                @TargetApi(14)
                @Override
                public void run()
                    {


                    ((Activity) context).runOnUiThread(new Runnable()
                        {

                        @SuppressLint("NewApi")
                        @TargetApi(14)
                        @Override
                        public void run()
                            {


                            Logger.debugSR1_Full("ANIMATION", "LANZANDO ANIMATION SLIDE", "");

                            try
                                {
                                MenuManager.getMe().findViewById(elment).setVisibility(View.VISIBLE);
                                MenuManager.getMe().findViewById(elment).animate().setStartDelay(value_time).translationY(0).setDuration(400);
                                }
                            catch (Exception ER)
                                {
                                Logger.debugSR1_Full("ANIMATION", "ERROR ANIMACION StartAnimationTranslationElement 111111111: " + ER.toString(), "");

                                }
                            }
                        });


                    }
                }, time_delayed);
            }
        catch (Exception ER)
            {
            Logger.debugSR1_Full("ANIMATION", "ERROR ANIMACION 2222222222: " + ER.toString(), "");
            }

        }

    /**
     * Scales one view back to 1 on both axes after time_delayed plus value_time, with the default
     * ViewPropertyAnimator duration because none is set. position only feeds the log line.
     */
    @SuppressLint("NewApi")
    public static void StartAnimationEnterElement(final Context context, final int elment, final int position, final int time_delayed, final int value_time)
        {

        try
            {


            Logger.debugSR1_Full("ANIMATION", "ENTRANDO EN StartAnimation", "");

            new Handler().postDelayed(new Runnable()
                {
                @SuppressLint("NewApi")
                @TargetApi(14)
                @Override
                public void run()
                    {

                    ((Activity) context).runOnUiThread(new Runnable()
                        {

                        @SuppressLint("NewApi")
                        @TargetApi(14)
                        @Override
                        public void run()
                            {
                            // The log includes all timing inputs, so a wrongly timed entry can be
                            // traced from the log alone.
                            Logger.debugSR1_Full("ANIMATION", "LANZANDO ANIMACION 111111111: " + elment + ", position: " + position + ", value_time: " + value_time + ", time_delayed: " + time_delayed, "");
                            try
                                {

                                MenuManager.getMe().findViewById(elment).animate().setStartDelay(value_time).scaleX(1).scaleY(1);
                                }
                            catch (Exception ER)
                                {
                                Logger.debugSR1_Full("ANIMATION", "ERROR ANIMACION 111111111: " + ER.toString(), "");

                                }
                            }
                        });
                    }
                }, time_delayed);
            }
        catch (Exception ER)
            {
            Logger.debugSR1_Full("ANIMATION", "ERROR ANIMACION 2222222222: " + ER.toString(), "");
            }

        }

    /**
     * Scales every listed view back to 1, 500 ms after the call and staggered 200 ms apart in list
     * order. For example, with three ids the start delays are 0, 200 and 400 ms. The list is read
     * inside the delayed Runnable, so changes made to it within those 500 ms affect what is
     * animated.
     */
    public static void StartAnimationEnter(final Context context, final ArrayList<Integer> elment)
        {

        try
            {


            Logger.debugSR1_Full("ANIMATION", "ENTRANDO EN StartAnimation", "");

            // The loop runs on the Handler's thread, and each element gets its own runOnUiThread
            // post. This requires the same Looper precondition as the other methods, and the
            // context must be an Activity.
            new Handler().postDelayed(new Runnable()
                {
                @SuppressLint("NewApi")
                @TargetApi(14)
                @Override
                public void run()
                    {

                    for (int i = 0; i < elment.size(); i++)
                        {

                        // Each Runnable needs its own final copy of the index, because the loop
                        // variable i cannot be captured by the anonymous class.
                        final int pos = i;

                        ((Activity) context).runOnUiThread(new Runnable()
                            {
                            @Override
                            public void run()
                                {

                                Logger.debugSR1_Full("ANIMATION", "LANZANDO ANIMACION: " + pos, "");


                                try
                                    {

                                    // The stagger comes from setStartDelay, not from posting at
                                    // different times, so all elements are posted together and
                                    // wait inside their own animators.
                                    MenuManager.getMe().findViewById(elment.get(pos)).animate().setStartDelay(pos * 200).scaleX(1).scaleY(1);
                                    }
                                catch (Exception ER)
                                    {
                                    Logger.debugSR1_Full("ANIMATION", "ERROR ENTRANDO EN StartAnimation+++++++:" + ER.toString(), "");
                                    }
                                }
                            });
                        }

                    }
                }, 500);
            }
        catch (Exception ER)
            {
            Logger.debugSR1_Full("ANIMATION", "ERROR ENTRANDO EN StartAnimatio_______n: " + ER.toString(), "");

            }

        }

    /**
     * Shrinks every listed view to scale 0 over 100 ms each, staggered 100 ms apart in list order.
     * With four ids the last one starts at 300 ms and finishes at about 400 ms. The views stay
     * VISIBLE at scale 0, so StartAnimationEnter can grow them back.
     */
    public static void StartAnimationExit(final Context context, final ArrayList<Integer> elment)
        {

        try
            {


            Logger.debugSR1_Full("ANIMATION", "ENTRANDO EN StartAnimation", "");

            // A delay of 0 still defers the work to a later message on the caller's Looper instead
            // of running it inline.
            new Handler().postDelayed(new Runnable()
                {
                @SuppressLint("NewApi")
                @TargetApi(14)
                @Override
                public void run()
                    {

                    // Unlike StartAnimationEnter, this loop calls animate() directly on the
                    // Handler's thread without runOnUiThread. It relies on the method being called
                    // from the UI thread.
                    for (int i = 0; i < elment.size(); i++)
                        {

                        final int pos = i;

                        Logger.debugSR1_Full("ANIMATION", "LANZANDO ANIMACION", "");


                        try
                            {

                            // A null view or any other failure for one element is swallowed, and
                            // the loop continues with the next id.
                            MenuManager.getMe().findViewById(elment.get(pos)).animate().setStartDelay(pos * 100).scaleX(0).scaleY(0).setDuration(100);

                            }
                        catch (Exception ER)
                            {

                            }
                        }

                    }
                }, 0);
            }
        catch (Exception ER)
            {

            }

        }

    }
