package com.dorrobex.bdocr;

public final class R
{
	public static final class styleable
	{
		public static final int FontFamilyFont_font=1;
		public static final int FontFamilyFont_fontStyle=0;
		public static final int FontFamilyFont_fontWeight=2;
		public static final int FontFamily_fontProviderAuthority=0;
		public static final int FontFamily_fontProviderCerts=3;
		public static final int FontFamily_fontProviderFetchStrategy=4;
		public static final int FontFamily_fontProviderFetchTimeout=5;
		public static final int FontFamily_fontProviderPackage=1;
		public static final int FontFamily_fontProviderQuery=2;
		public static final int OCRCameraLayout_centerView=1;
		public static final int OCRCameraLayout_contentView=0;
		public static final int OCRCameraLayout_leftDownView=2;
		public static final int OCRCameraLayout_rightUpView=3;
		public static final int[] FontFamily=
		{
			2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973
		};
		public static final int[] FontFamilyFont=
		{
			2130771974, 2130771975, 2130771976
		};
		public static final int[] OCRCameraLayout=
		{
			2130771977, 2130771978, 2130771979, 2130771980
		};
	}

	public static final class style
	{
		public static final int AppTheme=2131427338;
		public static final int TextAppearance_Compat_Notification=2131427328;
		public static final int TextAppearance_Compat_Notification_Info=2131427329;
		public static final int TextAppearance_Compat_Notification_Info_Media=2131427330;
		public static final int TextAppearance_Compat_Notification_Line2=2131427343;
		public static final int TextAppearance_Compat_Notification_Line2_Media=2131427344;
		public static final int TextAppearance_Compat_Notification_Media=2131427331;
		public static final int TextAppearance_Compat_Notification_Time=2131427332;
		public static final int TextAppearance_Compat_Notification_Time_Media=2131427333;
		public static final int TextAppearance_Compat_Notification_Title=2131427334;
		public static final int TextAppearance_Compat_Notification_Title_Media=2131427335;
		public static final int Widget_Compat_NotificationActionContainer=2131427336;
		public static final int Widget_Compat_NotificationActionText=2131427337;
	}

	public static final class string
	{
		public static final int app_name=2131165196;
		public static final int camera_permission_required=2131165198;
		public static final int status_bar_notification_info_overflow=2131165184;
	}

	public static final class mipmap
	{
		public static final int ic_launcher=2130903044;
	}

	public static final class layout
	{
		public static final int bd_ocr_activity_camera=2130968580;
		public static final int bd_ocr_confirm_result=2130968581;
		public static final int bd_ocr_crop=2130968582;
		public static final int bd_ocr_take_picture=2130968583;
		public static final int notification_action=2130968596;
		public static final int notification_action_tombstone=2130968597;
		public static final int notification_media_action=2130968598;
		public static final int notification_media_cancel_action=2130968599;
		public static final int notification_template_big_media=2130968600;
		public static final int notification_template_big_media_custom=2130968601;
		public static final int notification_template_big_media_narrow=2130968602;
		public static final int notification_template_big_media_narrow_custom=2130968603;
		public static final int notification_template_custom_big=2130968604;
		public static final int notification_template_icon_group=2130968605;
		public static final int notification_template_lines_media=2130968606;
		public static final int notification_template_media=2130968607;
		public static final int notification_template_media_custom=2130968608;
		public static final int notification_template_part_chronometer=2130968609;
		public static final int notification_template_part_time=2130968610;
	}

	public static final class integer
	{
		public static final int cancel_button_image_alpha=2131558400;
		public static final int status_bar_notification_info_maxnum=2131558401;
	}

	public static final class id
	{
		public static final int action0=2131492950;
		public static final int action_container=2131492947;
		public static final int action_divider=2131492954;
		public static final int action_image=2131492948;
		public static final int action_text=2131492949;
		public static final int actions=2131492964;
		public static final int album_button=2131492901;
		public static final int async=2131492877;
		public static final int blocking=2131492878;
		public static final int camera_view=2131492900;
		public static final int cancel_action=2131492951;
		public static final int cancel_button=2131492893;
		public static final int chronometer=2131492959;
		public static final int confirm_button=2131492894;
		public static final int confirm_result_container=2131492891;
		public static final int crop_container=2131492890;
		public static final int crop_mask_view=2131492899;
		public static final int crop_view=2131492897;
		public static final int crop_view_container=2131492895;
		public static final int display_image_view=2131492892;
		public static final int end_padder=2131492966;
		public static final int forever=2131492879;
		public static final int icon=2131492961;
		public static final int icon_group=2131492965;
		public static final int image=2131492907;
		public static final int info=2131492960;
		public static final int italic=2131492880;
		public static final int light_button=2131492903;
		public static final int line1=2131492872;
		public static final int line3=2131492873;
		public static final int media_actions=2131492953;
		public static final int normal=2131492881;
		public static final int notification_background=2131492962;
		public static final int notification_main_column=2131492956;
		public static final int notification_main_column_container=2131492955;
		public static final int overlay_view=2131492898;
		public static final int right_icon=2131492963;
		public static final int right_side=2131492957;
		public static final int rotate_button=2131492896;
		public static final int status_bar_latest_event_content=2131492952;
		public static final int take_photo_button=2131492902;
		public static final int take_picture_container=2131492889;
		public static final int text=2131492874;
		public static final int text2=2131492875;
		public static final int time=2131492958;
		public static final int title=2131492876;
	}

	public static final class drawable
	{
		public static final int bd_ocr_cancel=2130837505;
		public static final int bd_ocr_close=2130837506;
		public static final int bd_ocr_confirm=2130837507;
		public static final int bd_ocr_gallery=2130837508;
		public static final int bd_ocr_hint_align_bank_card=2130837509;
		public static final int bd_ocr_hint_align_id_card=2130837510;
		public static final int bd_ocr_hint_align_id_card_back=2130837511;
		public static final int bd_ocr_id_card_locator_back=2130837512;
		public static final int bd_ocr_id_card_locator_front=2130837513;
		public static final int bd_ocr_light_off=2130837514;
		public static final int bd_ocr_light_on=2130837515;
		public static final int bd_ocr_passport_locator=2130837516;
		public static final int bd_ocr_reset=2130837517;
		public static final int bd_ocr_rotate=2130837518;
		public static final int bd_ocr_round_corner=2130837519;
		public static final int bd_ocr_take_photo_highlight=2130837520;
		public static final int bd_ocr_take_photo_normal=2130837521;
		public static final int bd_ocr_take_photo_selector=2130837522;
		public static final int notification_action_background=2130837560;
		public static final int notification_bg=2130837561;
		public static final int notification_bg_low=2130837562;
		public static final int notification_bg_low_normal=2130837563;
		public static final int notification_bg_low_pressed=2130837564;
		public static final int notification_bg_normal=2130837565;
		public static final int notification_bg_normal_pressed=2130837566;
		public static final int notification_icon_background=2130837567;
		public static final int notification_template_icon_bg=2130837576;
		public static final int notification_template_icon_low_bg=2130837577;
		public static final int notification_tile_bg=2130837568;
		public static final int notify_panel_notification_icon_bg=2130837569;
	}

	public static final class dimen
	{
		public static final int camera_bottom_margin=2131296260;
		public static final int camera_left_margin=2131296261;
		public static final int camera_right_margin=2131296262;
		public static final int camera_top_margin=2131296263;
		public static final int compat_button_inset_horizontal_material=2131296264;
		public static final int compat_button_inset_vertical_material=2131296265;
		public static final int compat_button_padding_horizontal_material=2131296266;
		public static final int compat_button_padding_vertical_material=2131296267;
		public static final int compat_control_corner_material=2131296268;
		public static final int notification_action_icon_size=2131296271;
		public static final int notification_action_text_size=2131296272;
		public static final int notification_big_circle_margin=2131296273;
		public static final int notification_content_margin_start=2131296257;
		public static final int notification_large_icon_height=2131296274;
		public static final int notification_large_icon_width=2131296275;
		public static final int notification_main_column_padding_top=2131296258;
		public static final int notification_media_narrow_margin=2131296259;
		public static final int notification_right_icon_size=2131296276;
		public static final int notification_right_side_padding_top=2131296256;
		public static final int notification_small_icon_background_padding=2131296277;
		public static final int notification_small_icon_size_as_large=2131296278;
		public static final int notification_subtext_size=2131296279;
		public static final int notification_top_pad=2131296280;
		public static final int notification_top_pad_large_text=2131296281;
	}

	public static final class color
	{
		public static final int colorAccent=2131361793;
		public static final int colorPrimary=2131361794;
		public static final int colorPrimaryDark=2131361795;
		public static final int notification_action_color_filter=2131361792;
		public static final int notification_icon_bg_color=2131361796;
		public static final int notification_material_background_media_default_color=2131361797;
		public static final int primary_text_default_material_dark=2131361798;
		public static final int ripple_material_light=2131361799;
		public static final int secondary_text_default_material_dark=2131361800;
		public static final int secondary_text_default_material_light=2131361801;
	}

	public static final class bool
	{
		public static final int abc_action_bar_embed_tabs=2131230720;
	}

	public static final class attr
	{
		public static final int centerView=2130771978;
		public static final int contentView=2130771977;
		public static final int font=2130771975;
		public static final int fontProviderAuthority=2130771968;
		public static final int fontProviderCerts=2130771971;
		public static final int fontProviderFetchStrategy=2130771972;
		public static final int fontProviderFetchTimeout=2130771973;
		public static final int fontProviderPackage=2130771969;
		public static final int fontProviderQuery=2130771970;
		public static final int fontStyle=2130771974;
		public static final int fontWeight=2130771976;
		public static final int leftDownView=2130771979;
		public static final int rightUpView=2130771980;
	}
}
