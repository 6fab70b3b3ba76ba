package com.util.view.abview;

/**
 * Gets view switch events from ViewSwitchListener as well as scroll updates.
 */
public interface FlowIndicator extends ViewFlow.ViewSwitchListener {

    /**
     * Set ViewFlow instance
     */
	public void setViewFlow(ViewFlow view);
	
    /**
     * Is called when flow is scrolled.
     */
	public void onScrolled(int h, int v, int oldh, int oldv) ;

}
