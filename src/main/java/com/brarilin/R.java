package com.brarilin;

public final class R {
  private R() {}

  public static final class xml {
    public static final int htai_file_paths = 2132017154;

    private xml() {}
  }

  public static final class style {
    public static final int htai_Theme = 2131887186;

    private style() {}
  }

  public static final class mipmap {
    public static final int htai_icon_add = 2131624136;

    public static final int htai_icon_camera = 2131624137;

    public static final int htai_icon_close = 2131624138;

    public static final int htai_icon_keyborad = 2131624139;

    public static final int htai_icon_more = 2131624140;

    public static final int htai_icon_voice = 2131624141;

    private mipmap() {}
  }

  public static final class layout {
    public static final int htai_fragment_chat_layout = 2131493338;

    public static final int htai_item_bubble_layout_card = 2131493339;

    public static final int htai_item_bubble_layout_left = 2131493340;

    public static final int htai_item_bubble_layout_right = 2131493341;

    public static final int htai_view_input_bar = 2131493342;

    private layout() {}
  }

  public static final class id {
    public static final int actionCamera = 2131296331;

    public static final int actionFile = 2131296334;

    public static final int actionGallery = 2131296335;

    public static final int actionPanel = 2131296336;

    public static final int btnBack = 2131296582;

    public static final int btnScrollBottom = 2131296590;

    public static final int btnSelAction = 2131296591;

    public static final int btnSelAll = 2131296592;

    public static final int btnSelAllWrap = 2131296593;

    public static final int btnSelCancel = 2131296594;

    public static final int btnVoiceTalk = 2131296596;

    public static final int editInput = 2131297547;

    public static final int filePreviewScroll = 2131297670;

    public static final int filePreviewStack = 2131297671;

    public static final int headerLayout = 2131297886;

    public static final int htai_actions = 2131297939;

    public static final int htai_avatar = 2131297940;

    public static final int htai_bubble = 2131297941;

    public static final int htai_card_container = 2131297942;

    public static final int htai_check = 2131297943;

    public static final int htai_content = 2131297944;

    public static final int htai_cursor = 2131297945;

    public static final int htai_file_list = 2131297946;

    public static final int htai_file_scroll = 2131297947;

    public static final int htai_image_grid = 2131297948;

    public static final int htai_retry = 2131297949;

    public static final int htai_row = 2131297950;

    public static final int htai_tag_row_id = 2131297951;

    public static final int htai_time = 2131297952;

    public static final int iconSelAll = 2131297960;

    public static final int imageAdd = 2131297993;

    public static final int imageCamera = 2131297994;

    public static final int imageMore = 2131297998;

    public static final int imagePreviewScroll = 2131298000;

    public static final int imagePreviewStack = 2131298001;

    public static final int imageVoice = 2131298004;

    public static final int inputBar = 2131298049;

    public static final int quoteAccent = 2131299468;

    public static final int quoteBar = 2131299469;

    public static final int quoteClose = 2131299470;

    public static final int quoteText = 2131299471;

    public static final int recyclerView = 2131299518;

    public static final int rootLayout = 2131299623;

    public static final int selectActionBar = 2131299796;

    public static final int suggestionChips = 2131300055;

    public static final int textSelCount = 2131300346;

    public static final int textSubtitle = 2131300350;

    public static final int textTitle = 2131300351;

    public static final int titleContainer = 2131300426;

    private id() {}
  }

  public static final class drawable {
    public static final int htai_bg_scroll_bottom = 2131230939;

    public static final int htai_check_off = 2131230940;

    public static final int htai_check_on = 2131230941;

    public static final int htai_ic_act_bookmark = 2131230942;

    public static final int htai_ic_act_copy = 2131230943;

    public static final int htai_ic_act_refresh = 2131230944;

    public static final int htai_ic_act_share = 2131230945;

    public static final int htai_ic_action_album = 2131230946;

    public static final int htai_ic_action_file = 2131230947;

    public static final int htai_ic_action_phone = 2131230948;

    public static final int htai_ic_agents = 2131230949;

    public static final int htai_ic_back = 2131230950;

    public static final int htai_ic_caret_down = 2131230951;

    public static final int htai_ic_compose = 2131230952;

    public static final int htai_ic_eye = 2131230953;

    public static final int htai_ic_eye_off = 2131230954;

    public static final int htai_ic_image_failed = 2131230955;

    public static final int htai_ic_scan = 2131230956;

    public static final int htai_ic_scroll_bottom = 2131230957;

    public static final int htai_ic_search = 2131230958;

    public static final int htai_ic_send_error = 2131230959;

    public static final int htai_ic_settings = 2131230960;

    public static final int htai_ic_sheet_copy = 2131230961;

    public static final int htai_ic_sheet_delete = 2131230962;

    public static final int htai_ic_sheet_link = 2131230963;

    public static final int htai_ic_sheet_more = 2131230964;

    public static final int htai_ic_stop = 2131230965;

    public static final int htai_icon_close_ai = 2131230966;

    public static final int htai_icon_send = 2131230967;

    public static final int htai_shape_r10_white = 2131230968;

    public static final int htai_shape_r13_gray = 2131230969;

    private drawable() {}
  }

  public static final class color {
    public static final int htai_color_black = 2131099889;

    public static final int htai_color_gray_aaaaaa = 2131099890;

    public static final int htai_color_gray_cccccc = 2131099891;

    public static final int htai_color_gray_dark = 2131099892;

    public static final int htai_color_gray_dddddd = 2131099893;

    public static final int htai_color_gray_eeeeee = 2131099894;

    public static final int htai_color_gray_hint = 2131099895;

    public static final int htai_color_gray_light = 2131099896;

    public static final int htai_color_white = 2131099897;

    private color() {}
  }
}
