/*
 * Draws the game through a GLSurfaceView and shares its state with the owner. onSurfaceCreated
 * resets the frame count and marks GL ready. onSurfaceChanged records the size and sets up an
 * orthographic projection. Each frame is then driven by the owner's paused, resumed and animating
 * flags and by the game state's finished flag. needsInit makes the state's init run once, on the
 * first unfinished frame after construction.
 */
package com.garnobex.colacolddrinkvirtual;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class GameRenderer implements GLSurfaceView.Renderer {
    Surfacemaster surface;
    final Masterfld owner;
    float halfWidth;
    boolean paused;
    GL10 gl;
    boolean needsInit;

    GameRenderer(Masterfld owner) {
        this.owner = owner;
        this.paused = false;
        this.needsInit = true;
    }

    public void setSurface(Surfacemaster surface) {
        this.surface = surface;
    }
    
    public void onDrawFrame(GL10 gl) {
        if (this.owner.paused) {
            return;
        }
        if (!this.owner.gameState.finished) {
            if (this.needsInit) {
                this.needsInit = false;
                // init resources
                this.owner.gameState.init(gl);
            }
            // While animating is set, one frame is drawn without an update and the flag is
            // cleared, so the scene advances again from the next frame.
            if (this.owner.animating) {
                this.owner.animating = false;
                if (this.owner.resumed) {
                    this.owner.gameState.drawScene(gl);
                }
            } else {
                // Drawing needs resumed, but updating does not, so the state keeps advancing while
                // resumed is false.
                if (this.owner.resumed) {
                    this.owner.gameState.drawScene(gl);
                }
                this.owner.gameState.updateScene(gl);
            }
        } else if (this.owner.resumed) {
            this.owner.gameState.drawScene(gl);
        }
    }

    public void onSurfaceChanged(GL10 gl, int width, int height) {
        this.gl = gl;
        this.owner.surfaceWidth = width;
        this.owner.surfaceHeight = height;
        // The view is 480 units high and as wide as the aspect ratio gives. For 1080x1920,
        // halfWidth = 1080*240/1920 = 135, so x runs from -135 to 135. Because the math is float,
        // a height of 0 gives an infinite value rather than throwing.
        this.halfWidth = this.owner.surfaceWidth * 240.0f / this.owner.surfaceHeight;
        // The scale is halfWidth relative to 160: 135 gives 0.84375.
        this.owner.gameState.scale = this.halfWidth / 160.0f;
        gl.glViewport(0, 0, this.owner.surfaceWidth, this.owner.surfaceHeight);
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        gl.glOrthof(-this.halfWidth, this.halfWidth, -240.0f, 240.0f, -8.5f, 8.5f);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glShadeModel(GL10.GL_SMOOTH);
        gl.glEnable(GL10.GL_TEXTURE_2D);
    }

    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        this.gl = gl;
        this.owner.gameState.frame = 0;
        this.owner.gameState.glReady = true;
    }
}
