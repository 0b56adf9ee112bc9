package com.seltador.updatechecker.lib;

public final class R {
	private R() {
	}

	public static final class anim {
		public static final int cycle = 0x7f010018;
		public static final int down_from_top = 0x7f01001d;
		public static final int fade_in = 0x7f01001e;
		public static final int hyperspace_in = 0x7f010020;
		public static final int hyperspace_out = 0x7f010021;
		public static final int slide_in_bottom = 0x7f010026;
		public static final int slide_in_left = 0x7f010027;
		public static final int slide_in_right = 0x7f010028;
		public static final int slide_out_bottom = 0x7f010029;
		public static final int slide_out_left = 0x7f01002a;
		public static final int slide_out_right = 0x7f01002b;
		public static final int up_from_bottom = 0x7f01002c;

		private anim() {
		}
	}

	public static final class attr {

		public static final int cardBackgroundColor = 0x7f040079;

		public static final int cardCornerRadius = 0x7f04007a;

		public static final int cardElevation = 0x7f04007b;

		public static final int cardMaxElevation = 0x7f04007d;

		public static final int cardPreventCornerOverlap = 0x7f04007e;

		public static final int cardUseCompatPadding = 0x7f04007f;

		public static final int cardViewStyle = 0x7f040080;

		public static final int contentPadding = 0x7f0400d5;

		public static final int contentPaddingBottom = 0x7f0400d6;

		public static final int contentPaddingLeft = 0x7f0400d7;

		public static final int contentPaddingRight = 0x7f0400d8;

		public static final int contentPaddingTop = 0x7f0400d9;

		private attr() {
		}
	}

	public static final class color {
		public static final int about_detail_text = 0x7f060019;
		public static final int action_color = 0x7f06001c;
		public static final int adscolor = 0x7f06001d;
		public static final int aliceblue = 0x7f06001e;
		public static final int antiquewhite = 0x7f060021;
		public static final int aqua = 0x7f060022;
		public static final int aquamarine = 0x7f060023;
		public static final int azure = 0x7f060024;
		public static final int background_dark = 0x7f060026;
		public static final int beige = 0x7f06002b;
		public static final int bisque = 0x7f06002e;
		public static final int black = 0x7f06002f;
		public static final int blanchedalmond = 0x7f060030;
		public static final int blue = 0x7f060031;
		public static final int blueviolet = 0x7f060032;
		public static final int brown = 0x7f060039;
		public static final int burlywood = 0x7f06003e;
		public static final int cadetblue = 0x7f060041;
		public static final int cardview_dark_background = 0x7f060042;
		public static final int cardview_light_background = 0x7f060043;
		public static final int cardview_shadow_end_color = 0x7f060044;
		public static final int cardview_shadow_start_color = 0x7f060045;
		public static final int chartreuse = 0x7f060047;
		public static final int chocolate = 0x7f060049;
		public static final int colorAccent = 0x7f06004a;
		public static final int colorPrimary = 0x7f06004b;
		public static final int colorPrimary0 = 0x7f06004c;
		public static final int colorPrimaryDark = 0x7f06004d;
		public static final int coral = 0x7f06004e;
		public static final int cornflowerblue = 0x7f06004f;
		public static final int cornsilk = 0x7f060050;
		public static final int crimson = 0x7f060051;
		public static final int cyan = 0x7f060052;
		public static final int darkblue = 0x7f060053;
		public static final int darkcyan = 0x7f060054;
		public static final int darkgoldenrod = 0x7f060055;
		public static final int darkgray = 0x7f060056;
		public static final int darkgreen = 0x7f060057;
		public static final int darkkhaki = 0x7f060058;
		public static final int darkmagenta = 0x7f060059;
		public static final int darkolivegreen = 0x7f06005a;
		public static final int darkorange = 0x7f06005b;
		public static final int darkorchid = 0x7f06005c;
		public static final int darkred = 0x7f06005d;
		public static final int darksalmon = 0x7f06005e;
		public static final int darkseagreen = 0x7f06005f;
		public static final int darkslateblue = 0x7f060060;
		public static final int darkslategray = 0x7f060061;
		public static final int darkturquoise = 0x7f060062;
		public static final int darkviolet = 0x7f060063;
		public static final int deeppink = 0x7f060064;
		public static final int deepskyblue = 0x7f060065;
		public static final int dimgray = 0x7f060090;
		public static final int dodgerblue = 0x7f060092;
		public static final int firebrick = 0x7f060095;
		public static final int floralwhite = 0x7f060096;
		public static final int forestgreen = 0x7f060099;
		public static final int fuchsia = 0x7f06009a;
		public static final int gainsboro = 0x7f06009b;
		public static final int ghostwhite = 0x7f06009c;
		public static final int gold = 0x7f06009d;
		public static final int goldenrod = 0x7f06009e;
		public static final int gray = 0x7f0600a0;
		public static final int green = 0x7f0600a1;
		public static final int greenyellow = 0x7f0600a2;
		public static final int honeydew = 0x7f0600a5;
		public static final int hotpink = 0x7f0600a6;
		public static final int indianred = 0x7f0600a8;
		public static final int indigo = 0x7f0600a9;
		public static final int ivory = 0x7f0600aa;
		public static final int jazz = 0x7f0600ab;
		public static final int jazzz = 0x7f0600ac;
		public static final int jazzz1 = 0x7f0600ad;
		public static final int khaki = 0x7f0600ae;
		public static final int lavender = 0x7f0600af;
		public static final int lavenderblush = 0x7f0600b0;
		public static final int lawngreen = 0x7f0600b1;
		public static final int lemonchiffon = 0x7f0600b2;
		public static final int lightblue = 0x7f0600b3;
		public static final int lightcoral = 0x7f0600b4;
		public static final int lightcyan = 0x7f0600b5;
		public static final int lightgoldenrodyellow = 0x7f0600b6;
		public static final int lightgreen = 0x7f0600b7;
		public static final int lightgrey = 0x7f0600b8;
		public static final int lightpink = 0x7f0600b9;
		public static final int lightsalmon = 0x7f0600ba;
		public static final int lightseagreen = 0x7f0600bb;
		public static final int lightskyblue = 0x7f0600bc;
		public static final int lightslategray = 0x7f0600bd;
		public static final int lightsteelblue = 0x7f0600be;
		public static final int lightyellow = 0x7f0600bf;
		public static final int lime = 0x7f0600c0;
		public static final int limegreen = 0x7f0600c1;
		public static final int linen = 0x7f0600c2;
		public static final int magenta = 0x7f0600cf;
		public static final int maroon = 0x7f0600d0;
		public static final int mediumaquamarine = 0x7f0600ed;
		public static final int mediumblue = 0x7f0600ee;
		public static final int mediumorchid = 0x7f0600ef;
		public static final int mediumpurple = 0x7f0600f0;
		public static final int mediumseagreen = 0x7f0600f1;
		public static final int mediumslateblue = 0x7f0600f2;
		public static final int mediumspringgreen = 0x7f0600f3;
		public static final int mediumturquoise = 0x7f0600f4;
		public static final int mediumvioletred = 0x7f0600f5;
		public static final int micro_text_light = 0x7f0600f6;
		public static final int midnightblue = 0x7f0600f7;
		public static final int mintcream = 0x7f0600f8;
		public static final int mistyrose = 0x7f0600f9;
		public static final int moccasin = 0x7f0600fa;
		public static final int navajowhite = 0x7f06012f;
		public static final int navy = 0x7f060130;
		public static final int oldlace = 0x7f060134;
		public static final int olive = 0x7f060135;
		public static final int olivedrab = 0x7f060136;
		public static final int orange = 0x7f060137;
		public static final int orangered = 0x7f060138;
		public static final int orchid = 0x7f060139;
		public static final int palegoldenrod = 0x7f06013a;
		public static final int palegreen = 0x7f06013b;
		public static final int paleturquoise = 0x7f06013c;
		public static final int palevioletred = 0x7f06013d;
		public static final int papayawhip = 0x7f06013e;
		public static final int peachpuff = 0x7f06013f;
		public static final int peru = 0x7f060140;
		public static final int pink = 0x7f060141;
		public static final int plum = 0x7f060142;
		public static final int powderblue = 0x7f060143;
		public static final int purple = 0x7f06014c;
		public static final int red = 0x7f06014e;
		public static final int red1 = 0x7f06014f;
		public static final int rosybrown = 0x7f060153;
		public static final int royalblue = 0x7f060154;
		public static final int saddlebrown = 0x7f060155;
		public static final int salmon = 0x7f060156;
		public static final int sandybrown = 0x7f060157;
		public static final int seagreen = 0x7f060158;
		public static final int seashell = 0x7f060159;
		public static final int shadow = 0x7f060160;
		public static final int sienna = 0x7f060161;
		public static final int silver = 0x7f060162;
		public static final int skyblue = 0x7f060163;
		public static final int slateblue = 0x7f060164;
		public static final int slategray = 0x7f060165;
		public static final int snow = 0x7f060166;
		public static final int splash = 0x7f060167;
		public static final int springgreen = 0x7f060168;
		public static final int steelblue = 0x7f06016b;
		public static final int tan = 0x7f060173;
		public static final int teal = 0x7f060174;
		public static final int telenor = 0x7f060175;
		public static final int telenorr = 0x7f060176;
		public static final int telenorr1 = 0x7f060177;
		public static final int textColorPrimary = 0x7f06017a;
		public static final int thistle = 0x7f06017b;
		public static final int tomato = 0x7f06017c;
		public static final int turquoise = 0x7f06017f;
		public static final int ufone = 0x7f060180;
		public static final int ufone1 = 0x7f060181;
		public static final int ufonee = 0x7f060182;
		public static final int violet = 0x7f060183;
		public static final int warid = 0x7f060184;
		public static final int warid1 = 0x7f060185;
		public static final int waridd = 0x7f060186;
		public static final int wheat = 0x7f060187;
		public static final int white = 0x7f060188;
		public static final int whitesmoke = 0x7f060189;
		public static final int yellow = 0x7f06018a;
		public static final int yellowgreen = 0x7f06018b;
		public static final int zong = 0x7f06018c;
		public static final int zong1 = 0x7f06018d;
		public static final int zongg = 0x7f06018e;

		private color() {
		}
	}

	public static final class dimen {
		public static final int cardview_compat_inset_shadow = 0x7f070359;
		public static final int cardview_default_elevation = 0x7f07035a;
		public static final int cardview_default_radius = 0x7f07035b;

		private dimen() {
		}
	}

	public static final class drawable {
		public static final int bottom_gradient_bg1 = 0x7f080068;
		public static final int bottom_gradient_bg_hover1 = 0x7f08006a;
		public static final int bottom_list_selector1 = 0x7f08006c;
		public static final int ic_action_collections_cloud_dark = 0x7f080089;
		public static final int ic_action_collections_cloud_light = 0x7f08008a;
		public static final int notification = 0x7f0800c2;
		public static final int update_design = 0x7f0800e7;

		private drawable() {
		}
	}

	public static final class id {
		public static final int dialog = 0x7f0900b1;
		public static final int later = 0x7f090104;
		public static final int ok = 0x7f09014f;
		public static final int update = 0x7f090214;
		public static final int view_separator = 0x7f090219;

		private id() {
		}
	}

	public static final class layout {
		public static final int update = 0x7f0c008b;
		public static final int update1 = 0x7f0c008c;

		private layout() {
		}
	}

	public static final class string {
		public static final int last_update_test_preferences = 0x7f11004c;
		public static final int loading = 0x7f110059;
		public static final int no = 0x7f110082;
		public static final int ok = 0x7f110091;
		public static final int please_wait = 0x7f110099;
		public static final int update_test = 0x7f1100b5;
		public static final int yes = 0x7f1100c7;
		public static final int you_are_not_updated_message = 0x7f1100c8;
		public static final int you_are_not_updated_title = 0x7f1100c9;
		public static final int you_are_updated_message = 0x7f1100ca;
		public static final int you_are_updated_title = 0x7f1100cb;

		private string() {
		}
	}

	public static final class style {

		public static final int Base_CardView = 0x7f120016;

		public static final int CardView = 0x7f1200e9;

		public static final int CardView_Dark = 0x7f1200ea;

		public static final int CardView_Light = 0x7f1200eb;

		private style() {
		}
	}

	public static final class styleable {

		public static final int[] CardView = {0x0101013f, 0x01010140, 0x7f040079, 0x7f04007a, 0x7f04007b, 0x7f04007d, 0x7f04007e, 0x7f04007f, 0x7f0400d5, 0x7f0400d6, 0x7f0400d7, 0x7f0400d8, 0x7f0400d9};

		public static final int CardView_android_minHeight = 1;

		public static final int CardView_android_minWidth = 0;

		public static final int CardView_cardBackgroundColor = 2;

		public static final int CardView_cardCornerRadius = 3;

		public static final int CardView_cardElevation = 4;

		public static final int CardView_cardMaxElevation = 5;

		public static final int CardView_cardPreventCornerOverlap = 6;

		public static final int CardView_cardUseCompatPadding = 7;

		public static final int CardView_contentPadding = 8;

		public static final int CardView_contentPaddingBottom = 9;

		public static final int CardView_contentPaddingLeft = 10;

		public static final int CardView_contentPaddingRight = 11;

		public static final int CardView_contentPaddingTop = 12;

		private styleable() {
		}
	}
}
