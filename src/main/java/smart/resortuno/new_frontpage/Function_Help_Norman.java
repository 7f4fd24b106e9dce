/*
 * Decides whether to show the chat help overlay and builds it: checkItemChat looks for an item
 * with action 10, and loadHelpNorman requires that plus current view 20, the establishment's new
 * front page check and active module 63 before doing anything. The overlay is a full-screen dim
 * bitmap with a transparent circle near the bottom-left corner, drawn on a new thread and shown on
 * the UI thread in a FragmentDialogChatMask, only when the side menu drawer state is 0.
 */
package smart.resortuno.new_frontpage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

import java.util.ArrayList;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Utils;
import smart.resortuno.mask.FragmentDialogChatMask;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.templates.TemplateType;

public class Function_Help_Norman {

	/**
	 * Returns true on the first item whose action is 10; a null or empty list, or an exception
	 * while reading, gives false.
	 */
	public static boolean checkItemChat(ArrayList<Class_Level2Priority> ArrayListClass_Level2Priority)
	{
		boolean check=false;
		if(ArrayListClass_Level2Priority!=null)
		{
			try {
				if(ArrayListClass_Level2Priority.size()>0)
				{
					for(int i=0;i<ArrayListClass_Level2Priority.size();i++)
					{
						if(ArrayListClass_Level2Priority.get(i).getAction()==10)
						{
							return true;
						}
					}
				}
			} catch (Exception e) {
			}
		}
		return check;
	}

	public static void loadHelpNorman(ArrayList<Class_Level2Priority> ArrayListClass_Level2Priority)
	{
		try {
			if(ManagerInterno.getCurrentView()==20 && NewFrontPage_Static_Establishment.checkEstablishmentNewFrontPage()  && Funciones_Utilidades.GetActiveModule(63,MenuManager.getMe()) && checkItemChat(ArrayListClass_Level2Priority))
			{
				// The bitmap is drawn on a separate thread, and only the dialog work is posted
				// back to the UI thread.
				Thread loginThread = new Thread()
		   		{   	
		   				@Override
		                public void run()
		   				{
		   					
		   					int width = Utils.getWidthDevice(MenuManager.getMe());
		   					int height = Utils.getHeightDevice(MenuManager.getMe());
		   					
		   					
		   					Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		   					Canvas osCanvas = new Canvas(bitmap);
		   					
		   					
		   					RectF outerRectangle = new RectF(0, 0, width, height);
		   					
		   					
		   					Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		   					// setAlpha(150) overrides the 0x99 alpha of the color, so the dim
		   					// layer is black at 150 of 255 opacity.
		   					paint.setColor(0x99000000);
		   					paint.setAlpha(150);
		   					osCanvas.drawRect(outerRectangle, paint);
		   					
		   					paint.setColor(0x00000000);
		   					// With SRC_OUT and a fully transparent color, the circle drawn next
		   					// replaces the dim pixels under it with transparency, cutting a hole
		   					// in the overlay.
		   					paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));

		   					// On a 1080x1920 screen the hole is centered at (129, 1747) with
		   					// radius 118, since each value is truncated to an int.
		   					int xCircleCenter = (int) (width*0.12f);
		   					int yCircleCenter = (int) (height*0.91f);
		   					float radius=(int) (width*0.11f);
		   					osCanvas.drawCircle(xCircleCenter, yCircleCenter, radius, paint); 
		   					
		   					final BitmapDrawable bitmapDrawable = new BitmapDrawable(MenuManager.getMe().getResources(), bitmap);
		   					// The drawer state is read on the worker thread before posting; the
		   					// dialog is shown only when it is 0.
		   					final int drawerState = Clase_Gestion_Menu_Lateral.mMenuDrawer.getDrawerState();
		   					MenuManager.getMe().runOnUiThread(new Runnable() 
		   					{  
		   						@Override
		   						public void run() 
		   						{  
		   							//0: menu lateral cerrado
		   							if(drawerState==0)
		   							{
		   									try {
		   										if(TemplateType.esMenuLateral())
		   										{
		   											// With a side menu template the menu is closed and
		   											// its gestures disabled while the dialog is shown;
		   											// touch mode goes back to 1 after show, or in the
		   											// catch if showing fails.
		   											Clase_Gestion_Menu_Lateral.mMenuDrawer.closeMenu();
		   											//0: sin gestos sobre el menu lateral
		   											Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(0);
		   										}
    											 
		               				    		 FragmentDialogChatMask mDialogChatHelp = new FragmentDialogChatMask();
		               				    		 mDialogChatHelp.setContext(MenuManager.getMe());
		   										 // The dialog receives the overlay bitmap as a
		   										 // drawable.
		   										 mDialogChatHelp.setDragable(bitmapDrawable);
		               							     mDialogChatHelp.show(MenuManager.getMeFragmentManager(), "tag");
		   										 
		   										
		   										 if(TemplateType.esMenuLateral()) Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(1);
		               								}catch(Exception p)
		               								{
		               									if(TemplateType.esMenuLateral()) Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(1);
		               								}
		   									}
										}
									});   										 
		                    }
		            	};
		            	loginThread.start();
		            	
		            	
			}
		} catch (Exception e) {
		}
	}
}
