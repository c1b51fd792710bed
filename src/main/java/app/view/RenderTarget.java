package app.view;

/**
 * The view that shows a danmaku area; the render thread asks it for each frame.
 */
public interface RenderTarget {

    /**
     * Asks for the next frame. Called from the render thread in a loop, so an implementation
     * returns only after about one frame's time.
     */
    void requestRender();
}
