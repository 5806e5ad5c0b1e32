/*
 * Holds fixed integer identifiers for fragment open, close and fade enter and exit animations plus
 * one further entry, as final static fields with no logic.
 */
package app.animation;

public final class AnimationResources {


    public final static int fragment_close_enter = 2130771999;
    public final static int fragment_close_exit = 2130772000;
    public final static int fragment_fade_enter = 2130772001;
    public final static int fragment_fade_exit = 2130772002;
    public final static int fragment_fast_out_extra_slow_in = 2130772003;
    public final static int fragment_open_enter = 2130772004;
    public final static int fragment_open_exit = 2130772005;


}
