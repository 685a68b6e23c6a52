/*
 * A tile's animation: an ordered list of frames, each with a duration in milliseconds, plus a
 * current frame and a running time counter. Each advanceCurrentFrame call moves the time forward
 * 50 ms, picks the frame covering that time and loops to the start after the last frame.
 */
package slap.data;

import java.util.ArrayList;

import swingwt.awt.Image;

public class TileImage {

	//an animation primitive.
    ArrayList frameList;
    int animationCounter=0;
    TileImageFrame currentFrame;
    
    public TileImage(String filename) throws Exception
    {
    	frameList= new ArrayList();
    	currentFrame=null;
    	TileImageFrame frame = new TileImageFrame(filename);
    	this.addFrame(frame);  	
    }
    
    public Image getDisplayIconWidget()
    {
    	if (frameList.size()>0)
    	{
    		TileImageFrame firstFrame = (TileImageFrame)frameList.get(0);
    		return firstFrame.getImage().getWidgetIcon();
    	}
    	return null;
    }
    
    public int getNumFrames()
    {
    	return frameList.size();
    }
    
    /**
     * Returns null only for an empty list; an out-of-range index on a non-empty list throws.
     */
    public TileImageFrame getFrame(int index)
    {
    	if (getNumFrames()>0)
    	{
    	    return (TileImageFrame)frameList.get(index);
    	}
    	return null;
    }
    
    public void addFrame(TileImageFrame frame)
    {
    	if (frame!=null)
    	   frameList.add(frame);
    	// The first frame added becomes current. Later additions, and the indexed addFrame below,
    	// never change the current frame.
    	if (currentFrame==null)
    		currentFrame=frame;
    }
    
    public void addFrame(TileImageFrame frame, int index)
    {
    	if (frame!=null)
    	   frameList.add(index,frame);
    }
    
    public void removeFrame(int index)
    {
    	frameList.remove(index);
    }
    
    public TileImageFrame getCurrentFrame() 
    {
		return currentFrame;
	}
    
    /**
     * When the counter passes the total duration, time restarts at 0 on frame 0.
     */
    public void advanceCurrentFrame(){
    	animationCounter+=50;
    	currentFrame=getFrameAtTime(animationCounter);
    	if (currentFrame==null)
    	{
    		 animationCounter=0;
    		 currentFrame=getFrame(0);
    	}
    }
    
    /**
     * Example: durations 100 and 200 give frame 0 for 50, frame 1 for 150, and null for 300.
     */
    public TileImageFrame getFrameAtTime(int milliseconds)
    {
     	int totalTimeElapsed=0;
     	for (int i=0;i<getNumFrames();i++)
     	{
    		TileImageFrame frame = getFrame(i);
    		totalTimeElapsed+=frame.getFrameDuration();
    		if (totalTimeElapsed>milliseconds)
    	    {
    			return frame;
    	    } 		
     	}
     	return null;
    }
    
}
