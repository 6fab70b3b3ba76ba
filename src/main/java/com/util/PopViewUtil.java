/*
 * Wraps a focusable PopupWindow around a content view and drops it below an anchor view. Its width
 * is a multiple of the anchor's width, and its offsets are set beforehand through setOff.
 */
package com.util;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PopViewUtil {
     private PopupWindow window;  
     private int xOff=0,yOff=0;
     public PopViewUtil(Context paramContext,View localView)  
     {  
    	 
         this.window =  new PopupWindow(paramContext);  
         this.window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);  
         this.window.setFocusable(true);  
         this.window.setBackgroundDrawable(new BitmapDrawable());  
         // The window is stored in the content view's tag, so code holding the view can reach the
         // window, for example to dismiss it.
         localView.setTag(this.window);
         this.window.setContentView(localView);  
     }  
   
     public void dismiss() {  
         this.window.dismiss();  
     }  
     public void setOff(final int x,final int y){
    	 this.xOff=x;
    	 this.yOff=y;
     }
     public void show(View paramView,final int zishu)  
     {  
    	 // E.g. an anchor 120 px wide with zishu 3 gives a 360 px popup.
    	 window.setWidth((paramView.getWidth())*zishu); 
    	 this.window.showAsDropDown(paramView,xOff,yOff);  
         this.window.update(); 
     } 
     
     public void showCreate(View paramView,final int zishu)  
     {  
    	 window.setWidth((paramView.getWidth())*zishu); 
    	 // Uses the stored x offset but a fixed y offset of 5, ignoring yOff.
    	 this.window.showAsDropDown(paramView,xOff,5);  
         this.window.update(); 
     } 
   
}
