package com.garrotix.sallywearable;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static final int fullscreenBackgroundColor = 0x7f0301ac;
    public static final int fullscreenTextColor = 0x7f0301ad;
  }

  public static final class color {
    private color() {}

    public static final int black = 0x7f050021;
    public static final int black_overlay = 0x7f050022;
    public static final int colorPrimary = 0x7f050030;
    public static final int colorPrimaryDark = 0x7f050031;
    public static final int light_blue_600 = 0x7f050062;
    public static final int light_blue_900 = 0x7f050063;
    public static final int light_blue_A200 = 0x7f050064;
    public static final int light_blue_A400 = 0x7f050065;
    public static final int purple_200 = 0x7f050242;
    public static final int purple_500 = 0x7f050243;
    public static final int purple_700 = 0x7f050244;
    public static final int teal_200 = 0x7f050252;
    public static final int teal_700 = 0x7f050253;
    public static final int white = 0x7f050259;
  }

  public static final class drawable {
    private drawable() {}

    public static final int ic_launcher_background = 0x7f070067;
    public static final int ic_launcher_foreground = 0x7f070068;
    public static final int sally_still = 0x7f070099;
  }

  public static final class id {
    private id() {}

    public static final int continue_btn = 0x7f080073;
    public static final int no_btn = 0x7f080111;
    public static final int sally = 0x7f080135;
    public static final int yes_btn = 0x7f0801ae;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_main = 0x7f0b001c;
    public static final int view_dialog = 0x7f0b0074;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 0x7f0d0000;
    public static final int ic_launcher_foreground = 0x7f0d0001;
    public static final int ic_launcher_round = 0x7f0d0002;
    public static final int sally = 0x7f0d0003;
  }

  public static final class raw {
    private raw() {}

    public static final int sally_idle = 0x7f0f0000;
    public static final int sally_talk = 0x7f0f0001;
  }

  public static final class string {
    private string() {}

    public static final int app_name = 0x7f10001c;
    public static final int dummy_button = 0x7f100025;
    public static final int dummy_content = 0x7f100026;
  }

  public static final class style {
    private style() {}

    public static final int ThemeOverlay_SallyWearable_FullscreenContainer = 0x7f1102a0;
    public static final int Theme_SallyWearable = 0x7f11023d;
    public static final int Theme_SallyWearable_Fullscreen = 0x7f11023e;
    public static final int Widget_Theme_SallyWearable_ActionBar_Fullscreen = 0x7f1103fd;
    public static final int Widget_Theme_SallyWearable_ButtonBar_Fullscreen = 0x7f1103fe;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] FullscreenAttrs = { 0x7f0301ac, 0x7f0301ad };
    public static final int FullscreenAttrs_fullscreenBackgroundColor = 0;
    public static final int FullscreenAttrs_fullscreenTextColor = 1;
  }
}
