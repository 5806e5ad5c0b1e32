/*
 * Holds one int constant assigned in a static block, not inline.
 */
package app.resources3;

public final class BadgeStringResources {

	public static final int mtrl_badge_content_description;

	static {
		mtrl_badge_content_description = 2131689472;
	}
}
