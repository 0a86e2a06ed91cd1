/*
 * Gives each named dimension entry one int constant, and other code reads these static fields
 * directly by name. Most fields get their value in the declaration. Twelve are blank finals that
 * the static initializer at the end assigns. The JVM runs that initializer once, when the class is
 * first initialized. Within this class the values never repeat and rise in declaration order. The
 * run is broken by gaps between some name groups.
 */
package app.resources;

/**
 * The class is final, so it cannot be subclassed. It declares only static fields, so callers write
 * DimenIds.name and never need an instance.
 */
public final class DimenIds {
	/**
	 * A static final int with a literal initializer is a compile-time constant. javac copies the
	 * number into every class that reads it, so after changing a value here those readers must be
	 * recompiled too. Such fields can also serve as switch case labels or annotation values.
	 */
	public static final int abc_action_bar_content_inset_material = 2131165190;
	public static final int abc_action_bar_content_inset_with_nav = 2131165191;
	public static final int abc_action_bar_default_height_material = 2131165192;
	public static final int abc_action_bar_default_padding_end_material = 2131165193;
	public static final int abc_action_bar_default_padding_start_material = 2131165194;
	public static final int abc_action_bar_elevation_material = 2131165195;
	public static final int abc_action_bar_icon_vertical_padding_material = 2131165196;
	public static final int abc_action_bar_overflow_padding_end_material = 2131165197;
	public static final int abc_action_bar_overflow_padding_start_material = 2131165198;
	/**
	 * This field has no initializer, so it is not a constant expression. Its value is 2131165199,
	 * set in the static block, which keeps the run from 2131165198 above to 2131165201 below
	 * unbroken. Reads go through the field at run time, can start class initialization, and cannot
	 * be used as a case label.
	 */
	public static final int abc_action_bar_stacked_max_height;
	public static final int abc_action_bar_stacked_tab_max_width;
	public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165201;
	public static final int abc_action_bar_subtitle_top_margin_material = 2131165202;
	public static final int abc_action_button_min_height_material = 2131165203;
	public static final int abc_action_button_min_width_material = 2131165204;
	public static final int abc_action_button_min_width_overflow_material = 2131165205;
	public static final int abc_alert_dialog_button_bar_height = 2131165206;
	public static final int abc_alert_dialog_button_dimen = 2131165207;
	public static final int abc_button_inset_horizontal_material = 2131165208;
	public static final int abc_button_inset_vertical_material = 2131165209;
	public static final int abc_button_padding_horizontal_material = 2131165210;
	public static final int abc_button_padding_vertical_material = 2131165211;
	/**
	 * This is a blank final like the one above. The static block gives it 2131165212 and the next
	 * field 2131165213, filling the slot between 2131165211 and 2131165214.
	 */
	public static final int abc_cascading_menus_min_smallest_width;
	public static final int abc_config_prefDialogWidth;
	public static final int abc_control_corner_material = 2131165214;
	public static final int abc_control_inset_material = 2131165215;
	public static final int abc_control_padding_material = 2131165216;
	public static final int abc_dialog_corner_radius_material = 2131165217;
	public static final int abc_dialog_fixed_height_major = 2131165218;
	public static final int abc_dialog_fixed_height_minor = 2131165219;
	public static final int abc_dialog_fixed_width_major = 2131165220;
	public static final int abc_dialog_fixed_width_minor = 2131165221;
	public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165222;
	public static final int abc_dialog_list_padding_top_no_title = 2131165223;
	public static final int abc_dialog_min_width_major = 2131165224;
	public static final int abc_dialog_min_width_minor = 2131165225;
	public static final int abc_dialog_padding_material = 2131165226;
	public static final int abc_dialog_padding_top_material = 2131165227;
	public static final int abc_dialog_title_divider_material = 2131165228;
	public static final int abc_disabled_alpha_material_dark = 2131165229;
	public static final int abc_disabled_alpha_material_light = 2131165230;
	/**
	 * These two blank finals take 2131165231 and 2131165232 from the static block. They sit
	 * between 2131165230 above and 2131165233 below.
	 */
	public static final int abc_dropdownitem_icon_width;
	public static final int abc_dropdownitem_text_padding_left;
	public static final int abc_dropdownitem_text_padding_right = 2131165233;
	public static final int abc_edit_text_inset_bottom_material = 2131165234;
	public static final int abc_edit_text_inset_horizontal_material = 2131165235;
	public static final int abc_edit_text_inset_top_material = 2131165236;
	public static final int abc_floating_window_z = 2131165237;
	public static final int abc_list_item_height_large_material = 2131165238;
	public static final int abc_list_item_height_material = 2131165239;
	public static final int abc_list_item_height_small_material = 2131165240;
	public static final int abc_list_item_padding_horizontal_material = 2131165241;
	public static final int abc_panel_menu_list_width = 2131165242;
	public static final int abc_progress_bar_height_material = 2131165243;
	/**
	 * The static block sets these to 2131165244 and 2131165245, between 2131165243 and 2131165246.
	 */
	public static final int abc_search_view_preferred_height;
	public static final int abc_search_view_preferred_width;
	public static final int abc_seekbar_track_background_height_material = 2131165246;
	public static final int abc_seekbar_track_progress_height_material = 2131165247;
	public static final int abc_select_dialog_padding_start_material = 2131165248;
	public static final int abc_switch_padding = 2131165249;
	public static final int abc_text_size_body_1_material = 2131165250;
	public static final int abc_text_size_body_2_material = 2131165251;
	public static final int abc_text_size_button_material = 2131165252;
	public static final int abc_text_size_caption_material = 2131165253;
	public static final int abc_text_size_display_1_material = 2131165254;
	public static final int abc_text_size_display_2_material = 2131165255;
	public static final int abc_text_size_display_3_material = 2131165256;
	public static final int abc_text_size_display_4_material = 2131165257;
	public static final int abc_text_size_headline_material = 2131165258;
	public static final int abc_text_size_large_material = 2131165259;
	public static final int abc_text_size_medium_material = 2131165260;
	public static final int abc_text_size_menu_header_material = 2131165261;
	public static final int abc_text_size_menu_material = 2131165262;
	public static final int abc_text_size_small_material = 2131165263;
	public static final int abc_text_size_subhead_material = 2131165264;
	public static final int abc_text_size_subtitle_material_toolbar = 2131165265;
	public static final int abc_text_size_title_material = 2131165266;
	public static final int abc_text_size_title_material_toolbar = 2131165267;
	/**
	 * The values jump here from 2131165267 to 2131165275. The seven numbers 2131165268 to
	 * 2131165274 belong to no field in this class, so no id should be found by adding an offset to
	 * another across a group boundary.
	 */
	public static final int compat_button_inset_horizontal_material = 2131165275;
	public static final int compat_button_inset_vertical_material = 2131165276;
	public static final int compat_button_padding_horizontal_material = 2131165277;
	public static final int compat_button_padding_vertical_material = 2131165278;
	public static final int compat_control_corner_material = 2131165279;
	public static final int compat_notification_large_icon_max_height = 2131165280;
	public static final int compat_notification_large_icon_max_width = 2131165281;
	/**
	 * There is another jump here, from 2131165281 to 2131165330, so this group is not contiguous
	 * with the one above.
	 */
	public static final int disabled_alpha_material_dark = 2131165330;
	public static final int disabled_alpha_material_light = 2131165331;
	/**
	 * From here to the notification group the values climb by one from 2131165335 to 2131165341.
	 */
	public static final int highlight_alpha_material_colored = 2131165335;
	public static final int highlight_alpha_material_dark = 2131165336;
	public static final int highlight_alpha_material_light = 2131165337;
	public static final int hint_alpha_material_dark = 2131165338;
	public static final int hint_alpha_material_light = 2131165339;
	public static final int hint_pressed_alpha_material_dark = 2131165340;
	public static final int hint_pressed_alpha_material_light = 2131165341;
	/**
	 * The numbering resumes at 2131165531 after 2131165341, a gap of 189 values that no field here
	 * uses.
	 */
	public static final int notification_action_icon_size = 2131165531;
	public static final int notification_action_text_size = 2131165532;
	public static final int notification_big_circle_margin = 2131165533;
	public static final int notification_content_margin_start = 2131165534;
	public static final int notification_large_icon_height = 2131165535;
	public static final int notification_large_icon_width = 2131165536;
	public static final int notification_main_column_padding_top = 2131165537;
	public static final int notification_media_narrow_margin = 2131165538;
	public static final int notification_right_icon_size = 2131165539;
	public static final int notification_right_side_padding_top = 2131165540;
	public static final int notification_small_icon_background_padding = 2131165541;
	public static final int notification_small_icon_size_as_large = 2131165542;
	public static final int notification_subtext_size = 2131165543;
	public static final int notification_top_pad = 2131165544;
	public static final int notification_top_pad_large_text = 2131165545;
	/**
	 * The tooltip group starts at 2131165551, skipping five values after 2131165545. Inside the
	 * group the literal and static-block fields interleave: 2131165553, then 2131165554 and
	 * 2131165555 from the block, then 2131165556, then 2131165557 and 2131165558 from the block.
	 */
	public static final int tooltip_corner_radius = 2131165551;
	public static final int tooltip_horizontal_padding = 2131165552;
	public static final int tooltip_margin = 2131165553;
	/**
	 * These two blank finals, and the pair after the vertical padding field, are set last in the
	 * static block.
	 */
	public static final int tooltip_precise_anchor_extra_offset;
	public static final int tooltip_precise_anchor_threshold;
	public static final int tooltip_vertical_padding = 2131165556;
	public static final int tooltip_y_offset_non_touch;
	public static final int tooltip_y_offset_touch;

	static {
		// Each blank final above must be assigned here exactly once. Java's definite-assignment
		// rule makes leaving one out, or assigning one twice, a compile error. The order of these
		// lines has no effect, because no assignment reads another field.
		abc_action_bar_stacked_max_height = 2131165199;
		abc_action_bar_stacked_tab_max_width = 2131165200;
		abc_cascading_menus_min_smallest_width = 2131165212;
		abc_config_prefDialogWidth = 2131165213;
		abc_dropdownitem_icon_width = 2131165231;
		abc_dropdownitem_text_padding_left = 2131165232;
		abc_search_view_preferred_height = 2131165244;
		abc_search_view_preferred_width = 2131165245;
		tooltip_precise_anchor_extra_offset = 2131165554;
		tooltip_precise_anchor_threshold = 2131165555;
		tooltip_y_offset_non_touch = 2131165557;
		tooltip_y_offset_touch = 2131165558;
	}
}
