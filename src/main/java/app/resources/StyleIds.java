/*
 * Declares a flat table of named int constants whose values all share the upper sixteen bits
 * 0x7f12 and rise strictly from 0x7f120004 at the first field to 0x7f120409 at the last, so no two
 * fields share a value. Most fields get their value in the declaration, which makes them
 * compile-time constants that javac copies into every class that reads them. Four fields are blank
 * finals that get their values only when the static block at the end runs during class
 * initialization, so reads of those four go through the class at run time. Nothing in the class
 * computes, checks or changes a value after that.
 */
package app.resources;

/**
 * The class is final and declares no constructor, so Java supplies an implicit public no-argument
 * one. Every member is static, so an instance would carry no state and callers use the class name.
 * There is no method that maps a name to a value or a value back to a name; code reads the fields
 * directly.
 */
public final class StyleIds {
  /**
   * As a signed int, 0x7f120004 is 2131886084. The top byte 0x7f stays below 0x80 in every value
   * here, so each one is positive. The largest, 0x7f120409, is 2131887113, well under
   * Integer.MAX_VALUE, so none wraps negative.
   */
  public static final int AlertDialog_AppCompat = 0x7f120004;

  /**
   * The existing comments treat agreement between declaration order and value order as the rule of
   * this table. A new entry keeps that rule only if its value falls strictly between the values of
   * the fields above and below it.
   */
  public static final int AlertDialog_AppCompat_Light = 0x7f120005;

  public static final int AlertLayout = 0x7f120006;

  public static final int AlertSeparator = 0x7f120007;

  /**
   * The values jump from 0x7f120007 to 0x7f12000a, so no field in this class holds 0x7f120008 or
   * 0x7f120009. A lookup of either value against these fields finds no match.
   */
  public static final int Animation_AppCompat_Dialog = 0x7f12000a;

  public static final int Animation_AppCompat_DropDownUp = 0x7f12000b;

  public static final int Animation_AppCompat_Tooltip = 0x7f12000c;

  /**
   * Five values, 0x7f12000d through 0x7f120011, are skipped here. A name that repeats an earlier
   * one with a Base_ prefix gets its own distinct value. Base_AlertDialog_AppCompat is 0x7f120012
   * while AlertDialog_AppCompat is 0x7f120004, so an equality test never treats the two as the
   * same.
   */
  public static final int Base_AlertDialog_AppCompat = 0x7f120012;

  public static final int Base_AlertDialog_AppCompat_Light = 0x7f120013;

  public static final int Base_Animation_AppCompat_Dialog = 0x7f120014;

  public static final int Base_Animation_AppCompat_DropDownUp = 0x7f120015;

  public static final int Base_Animation_AppCompat_Tooltip = 0x7f120016;

  /**
   * The value 0x7f120017, one past Base_Animation_AppCompat_Tooltip, belongs to no field here.
   */
  public static final int Base_DialogWindowTitle_AppCompat = 0x7f120018;

  public static final int Base_DialogWindowTitleBackground_AppCompat = 0x7f120019;

  /**
   * Three values, 0x7f12001a to 0x7f12001c, are skipped. After that the values rise by exactly one
   * per field through 0x7f120049, 45 fields in all. Within that run a field's value is 0x7f12001d
   * plus its zero-based position. For example, Body1 sits at position 1 and so holds 0x7f12001e.
   */
  public static final int Base_TextAppearance_AppCompat = 0x7f12001d;

  public static final int Base_TextAppearance_AppCompat_Body1 = 0x7f12001e;

  public static final int Base_TextAppearance_AppCompat_Body2 = 0x7f12001f;

  public static final int Base_TextAppearance_AppCompat_Button = 0x7f120020;

  public static final int Base_TextAppearance_AppCompat_Caption = 0x7f120021;

  public static final int Base_TextAppearance_AppCompat_Display1 = 0x7f120022;

  public static final int Base_TextAppearance_AppCompat_Display2 = 0x7f120023;

  public static final int Base_TextAppearance_AppCompat_Display3 = 0x7f120024;

  public static final int Base_TextAppearance_AppCompat_Display4 = 0x7f120025;

  public static final int Base_TextAppearance_AppCompat_Headline = 0x7f120026;

  public static final int Base_TextAppearance_AppCompat_Inverse = 0x7f120027;

  public static final int Base_TextAppearance_AppCompat_Large = 0x7f120028;

  public static final int Base_TextAppearance_AppCompat_Large_Inverse = 0x7f120029;

  public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f12002a;

  public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f12002b;

  public static final int Base_TextAppearance_AppCompat_Medium = 0x7f12002c;

  public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 0x7f12002d;

  public static final int Base_TextAppearance_AppCompat_Menu = 0x7f12002e;

  public static final int Base_TextAppearance_AppCompat_SearchResult = 0x7f12002f;

  public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f120030;

  public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 0x7f120031;

  public static final int Base_TextAppearance_AppCompat_Small = 0x7f120032;

  public static final int Base_TextAppearance_AppCompat_Small_Inverse = 0x7f120033;

  public static final int Base_TextAppearance_AppCompat_Subhead = 0x7f120034;

  public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 0x7f120035;

  public static final int Base_TextAppearance_AppCompat_Title = 0x7f120036;

  public static final int Base_TextAppearance_AppCompat_Title_Inverse = 0x7f120037;

  public static final int Base_TextAppearance_AppCompat_Tooltip = 0x7f120038;

  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f120039;

  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f12003a;

  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f12003b;

  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f12003c;

  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f12003d;

  public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f12003e;

  public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f12003f;

  public static final int Base_TextAppearance_AppCompat_Widget_Button = 0x7f120040;

  public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x7f120041;

  public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 0x7f120042;

  public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 0x7f120043;

  public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 0x7f120044;

  public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x7f120045;

  public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f120046;

  public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f120047;

  public static final int Base_TextAppearance_AppCompat_Widget_Switch = 0x7f120048;

  public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x7f120049;

  /**
   * Four values, 0x7f12004a through 0x7f12004d, are skipped before this entry.
   */
  public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f12004e;

  public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f12004f;

  public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f120050;

  /**
   * From here through Base_Theme_AppCompat_Light_DialogWhenLarge at 0x7f12005e the values are
   * contiguous: 14 fields, with 0x5e minus 0x51 plus one giving 14.
   */
  public static final int Base_Theme_AppCompat = 0x7f120051;

  public static final int Base_Theme_AppCompat_CompactMenu = 0x7f120052;

  public static final int Base_Theme_AppCompat_Dialog = 0x7f120053;

  public static final int Base_Theme_AppCompat_Dialog_Alert = 0x7f120054;

  public static final int Base_Theme_AppCompat_Dialog_FixedSize = 0x7f120055;

  public static final int Base_Theme_AppCompat_Dialog_MinWidth = 0x7f120056;

  public static final int Base_Theme_AppCompat_DialogWhenLarge = 0x7f120057;

  public static final int Base_Theme_AppCompat_Light = 0x7f120058;

  public static final int Base_Theme_AppCompat_Light_DarkActionBar = 0x7f120059;

  public static final int Base_Theme_AppCompat_Light_Dialog = 0x7f12005a;

  public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 0x7f12005b;

  public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 0x7f12005c;

  public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 0x7f12005d;

  public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 0x7f12005e;

  /**
   * Nineteen values, 0x7f12005f through 0x7f120071, lie between the last Base_Theme entry and this
   * one, and no field holds any of them.
   */
  public static final int Base_ThemeOverlay_AppCompat = 0x7f120072;

  public static final int Base_ThemeOverlay_AppCompat_ActionBar = 0x7f120073;

  public static final int Base_ThemeOverlay_AppCompat_Dark = 0x7f120074;

  public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f120075;

  public static final int Base_ThemeOverlay_AppCompat_Dialog = 0x7f120076;

  public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 0x7f120077;

  public static final int Base_ThemeOverlay_AppCompat_Light = 0x7f120078;

  /**
   * Seventeen values, 0x7f120079 through 0x7f120089, are skipped before this entry.
   */
  public static final int Base_V21_Theme_AppCompat = 0x7f12008a;

  public static final int Base_V21_Theme_AppCompat_Dialog = 0x7f12008b;

  public static final int Base_V21_Theme_AppCompat_Light = 0x7f12008c;

  public static final int Base_V21_Theme_AppCompat_Light_Dialog = 0x7f12008d;

  /**
   * Four values, 0x7f12008e through 0x7f120091, are skipped between the last Base_V21 theme and
   * this overlay.
   */
  public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 0x7f120092;

  public static final int Base_V22_Theme_AppCompat = 0x7f120093;

  public static final int Base_V22_Theme_AppCompat_Light = 0x7f120094;

  public static final int Base_V23_Theme_AppCompat = 0x7f120095;

  public static final int Base_V23_Theme_AppCompat_Light = 0x7f120096;

  public static final int Base_V26_Theme_AppCompat = 0x7f120097;

  public static final int Base_V26_Theme_AppCompat_Light = 0x7f120098;

  public static final int Base_V26_Widget_AppCompat_Toolbar = 0x7f120099;

  public static final int Base_V28_Theme_AppCompat = 0x7f12009a;

  public static final int Base_V28_Theme_AppCompat_Light = 0x7f12009b;

  /**
   * Base_V7 entries start at 0x7f12009c, after Base_V28 at 0x7f12009b. Here value order matches
   * the character order of the names, where '2' compares below '7', and not the numeric order of
   * the suffixes, which would put V7 first.
   */
  public static final int Base_V7_Theme_AppCompat = 0x7f12009c;

  public static final int Base_V7_Theme_AppCompat_Dialog = 0x7f12009d;

  public static final int Base_V7_Theme_AppCompat_Light = 0x7f12009e;

  public static final int Base_V7_Theme_AppCompat_Light_Dialog = 0x7f12009f;

  public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 0x7f1200a0;

  public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 0x7f1200a1;

  public static final int Base_V7_Widget_AppCompat_EditText = 0x7f1200a2;

  public static final int Base_V7_Widget_AppCompat_Toolbar = 0x7f1200a3;

  /**
   * The Base_Widget entries from here run contiguously to 0x7f1200d9 at
   * Base_Widget_AppCompat_Spinner_Underlined: 54 fields, since 0xd9 minus 0xa4 is 53, plus one.
   */
  public static final int Base_Widget_AppCompat_ActionBar = 0x7f1200a4;

  public static final int Base_Widget_AppCompat_ActionBar_Solid = 0x7f1200a5;

  public static final int Base_Widget_AppCompat_ActionBar_TabBar = 0x7f1200a6;

  public static final int Base_Widget_AppCompat_ActionBar_TabText = 0x7f1200a7;

  public static final int Base_Widget_AppCompat_ActionBar_TabView = 0x7f1200a8;

  public static final int Base_Widget_AppCompat_ActionButton = 0x7f1200a9;

  public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 0x7f1200aa;

  public static final int Base_Widget_AppCompat_ActionButton_Overflow = 0x7f1200ab;

  public static final int Base_Widget_AppCompat_ActionMode = 0x7f1200ac;

  public static final int Base_Widget_AppCompat_ActivityChooserView = 0x7f1200ad;

  public static final int Base_Widget_AppCompat_AutoCompleteTextView = 0x7f1200ae;

  public static final int Base_Widget_AppCompat_Button = 0x7f1200af;

  public static final int Base_Widget_AppCompat_Button_Borderless = 0x7f1200b0;

  public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 0x7f1200b1;

  public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x7f1200b2;

  public static final int Base_Widget_AppCompat_Button_Colored = 0x7f1200b3;

  public static final int Base_Widget_AppCompat_Button_Small = 0x7f1200b4;

  public static final int Base_Widget_AppCompat_ButtonBar = 0x7f1200b5;

  public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 0x7f1200b6;

  public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 0x7f1200b7;

  public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 0x7f1200b8;

  public static final int Base_Widget_AppCompat_CompoundButton_Switch = 0x7f1200b9;

  public static final int Base_Widget_AppCompat_DrawerArrowToggle = 0x7f1200ba;

  public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 0x7f1200bb;

  public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 0x7f1200bc;

  public static final int Base_Widget_AppCompat_EditText = 0x7f1200bd;

  public static final int Base_Widget_AppCompat_ImageButton = 0x7f1200be;

  public static final int Base_Widget_AppCompat_Light_ActionBar = 0x7f1200bf;

  public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 0x7f1200c0;

  public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 0x7f1200c1;

  public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 0x7f1200c2;

  public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f1200c3;

  public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 0x7f1200c4;

  public static final int Base_Widget_AppCompat_Light_PopupMenu = 0x7f1200c5;

  public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 0x7f1200c6;

  public static final int Base_Widget_AppCompat_ListMenuView = 0x7f1200c7;

  public static final int Base_Widget_AppCompat_ListPopupWindow = 0x7f1200c8;

  public static final int Base_Widget_AppCompat_ListView = 0x7f1200c9;

  public static final int Base_Widget_AppCompat_ListView_DropDown = 0x7f1200ca;

  public static final int Base_Widget_AppCompat_ListView_Menu = 0x7f1200cb;

  public static final int Base_Widget_AppCompat_PopupMenu = 0x7f1200cc;

  public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 0x7f1200cd;

  public static final int Base_Widget_AppCompat_PopupWindow = 0x7f1200ce;

  public static final int Base_Widget_AppCompat_ProgressBar = 0x7f1200cf;

  public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 0x7f1200d0;

  public static final int Base_Widget_AppCompat_RatingBar = 0x7f1200d1;

  public static final int Base_Widget_AppCompat_RatingBar_Indicator = 0x7f1200d2;

  public static final int Base_Widget_AppCompat_RatingBar_Small = 0x7f1200d3;

  public static final int Base_Widget_AppCompat_SearchView = 0x7f1200d4;

  public static final int Base_Widget_AppCompat_SearchView_ActionBar = 0x7f1200d5;

  public static final int Base_Widget_AppCompat_SeekBar = 0x7f1200d6;

  public static final int Base_Widget_AppCompat_SeekBar_Discrete = 0x7f1200d7;

  public static final int Base_Widget_AppCompat_Spinner = 0x7f1200d8;

  public static final int Base_Widget_AppCompat_Spinner_Underlined = 0x7f1200d9;

  /**
   * The value 0x7f1200da lies between Spinner_Underlined and this entry and belongs to no field.
   */
  public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 0x7f1200db;

  public static final int Base_Widget_AppCompat_Toolbar = 0x7f1200dc;

  public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 0x7f1200dd;

  /**
   * Twenty values, 0x7f1200de through 0x7f1200f1, are skipped. From here names no longer begin
   * with Base_, and the ascending rule carries on unchanged.
   */
  public static final int BoldDarkBlue12Text = 0x7f1200f2;

  public static final int BoldDarkBlue14Text = 0x7f1200f3;

  public static final int BoldDarkBlue20Text = 0x7f1200f4;

  public static final int BoldDarkGray10Text = 0x7f1200f5;

  /**
   * Four values, 0x7f1200f6 through 0x7f1200f9, are skipped after BoldDarkGray10Text.
   */
  public static final int ButtonBoldBlueBorder = 0x7f1200fa;

  public static final int ButtonBoldBorderless = 0x7f1200fb;

  public static final int ButtonBoldBorderless_AlertSecondButton = 0x7f1200fc;

  /**
   * Twenty values, 0x7f1200fd through 0x7f120110, are skipped. CustomETVUnderlineView sorts before
   * CustomEditTextLayout because uppercase 'T' has a lower character code than lowercase 'd', and
   * the values 0x7f120111 and 0x7f120112 follow that same order.
   */
  public static final int CustomETVUnderlineView = 0x7f120111;

  public static final int CustomEditTextLayout = 0x7f120112;

  public static final int CustomEditTextPopUpContinueButton = 0x7f120113;

  public static final int CustomEditTextPopUpToolbarTitle = 0x7f120114;

  public static final int CustomEditTextPopUpTopBarLinearLayout = 0x7f120115;

  /**
   * DialogSlideUp is a blank final. Declaring it without a value is legal only because the static
   * block assigns it exactly once, and the compiler rejects both a missing and a second
   * assignment. Its value, 0x7f12012d, lies between CustomEditTextPopUpTopBarLinearLayout at
   * 0x7f120115 and ErrorLabelText at 0x7f120130, so ascending order holds. It is not a
   * compile-time constant, so it cannot serve as a switch case label or an annotation element
   * value.
   */
  public static final int DialogSlideUp;

  /**
   * ErrorLabelText is three above DialogSlideUp's 0x7f12012d, so no field holds 0x7f12012e or
   * 0x7f12012f.
   */
  public static final int ErrorLabelText = 0x7f120130;

  /**
   * A field and its underscore-suffixed variants take consecutive values, 0x7f120130 to
   * 0x7f120132, but nothing in the numbers links them. Relating ErrorLabelText_CustomETVErrorLabel
   * to ErrorLabelText has to go by name.
   */
  public static final int ErrorLabelText_CustomETVErrorLabel = 0x7f120131;

  public static final int ErrorLabelText_PickerErrorLabel = 0x7f120132;

  /**
   * Fourteen values, 0x7f120133 through 0x7f120140, are skipped before this entry.
   */
  public static final int FloatLabelText = 0x7f120141;

  /**
   * Seventeen values, 0x7f120142 through 0x7f120152, are skipped before this entry.
   */
  public static final int HelpText = 0x7f120153;

  public static final int LightDarkGray16Text = 0x7f120159;

  /**
   * LightStopRed14Text, the second blank final, gets 0x7f12015c in the static block. That is three
   * above LightDarkGray16Text at 0x7f120159 and below MainLoadingLayout at 0x7f12016e. Reading it
   * from another class triggers initialization of this class. Reading a constant field such as
   * LightDarkGray16Text does not, because javac has already copied that value into the reading
   * class.
   */
  public static final int LightStopRed14Text;

  /**
   * Seventeen values, 0x7f12015d through 0x7f12016d, lie between LightStopRed14Text and this
   * entry.
   */
  public static final int MainLoadingLayout = 0x7f12016e;

  /**
   * Twenty values, 0x7f12016f through 0x7f120182, are skipped before this entry.
   */
  public static final int NormalDarkBlue14Text = 0x7f120183;

  public static final int NormalDarkGray13Text = 0x7f120189;

  public static final int NormalDarkGray14Text = 0x7f12018a;

  public static final int NormalLightGray14Text = 0x7f120191;

  public static final int NormalWhite14Text = 0x7f120199;

  /**
   * Ten values, 0x7f12019a through 0x7f1201a3, are skipped. From here the values are contiguous
   * through 0x7f1201b9: the 20 Picker entries end at 0x7f1201b7, and the Platform entries continue
   * at 0x7f1201b8 with no gap, since "Pi" sorts before "Pl".
   */
  public static final int PickerAdapterDividerView = 0x7f1201a4;

  public static final int PickerAdapterSelectedImage = 0x7f1201a5;

  public static final int PickerDateTimeDialogButtonView = 0x7f1201a6;

  public static final int PickerDateTimeDialogButtonsLayout = 0x7f1201a7;

  public static final int PickerDateTimeDialogDatePickerView = 0x7f1201a8;

  public static final int PickerDateTimeDialogMainLayout = 0x7f1201a9;

  public static final int PickerDateTimeDialogTabLineNormalView = 0x7f1201aa;

  public static final int PickerDateTimeDialogTabLineSelectedView = 0x7f1201ab;

  public static final int PickerDateTimeDialogTabsLayout = 0x7f1201ac;

  public static final int PickerDateTimeDialogTimePickerView = 0x7f1201ad;

  public static final int PickerDialogClearAllFilterButton = 0x7f1201ae;

  public static final int PickerDialogConfirmFilterButton = 0x7f1201af;

  public static final int PickerDialogDividerView = 0x7f1201b0;

  public static final int PickerDialogMainLayout = 0x7f1201b1;

  public static final int PickerDialogSearchBarEditText = 0x7f1201b2;

  public static final int PickerDialogSearchBarLayout = 0x7f1201b3;

  public static final int PickerDialogSelectAllFilterButton = 0x7f1201b4;

  public static final int PickerDialogToolbarCloseImageView = 0x7f1201b5;

  public static final int PickerDialogToolbarLayout = 0x7f1201b6;

  public static final int PickerMainLayout = 0x7f1201b7;

  public static final int Platform_AppCompat = 0x7f1201b8;

  public static final int Platform_AppCompat_Light = 0x7f1201b9;

  /**
   * Four values, 0x7f1201ba through 0x7f1201bd, are skipped between the two Platform groups.
   */
  public static final int Platform_ThemeOverlay_AppCompat = 0x7f1201be;

  public static final int Platform_ThemeOverlay_AppCompat_Dark = 0x7f1201bf;

  public static final int Platform_ThemeOverlay_AppCompat_Light = 0x7f1201c0;

  public static final int Platform_V21_AppCompat = 0x7f1201c1;

  public static final int Platform_V21_AppCompat_Light = 0x7f1201c2;

  public static final int Platform_V25_AppCompat = 0x7f1201c3;

  public static final int Platform_V25_AppCompat_Light = 0x7f1201c4;

  public static final int Platform_Widget_AppCompat_Spinner = 0x7f1201c5;

  /**
   * The values 0x7f1201c6 and 0x7f1201c7 are skipped before ProgressBarLayout.
   */
  public static final int ProgressBarLayout = 0x7f1201c8;

  /**
   * Seven values, 0x7f1201c9 through 0x7f1201cf, are skipped. From here the RtlOverlay and
   * RtlUnderlay entries run contiguously to 0x7f1201e0.
   */
  public static final int RtlOverlay_DialogWindowTitle_AppCompat = 0x7f1201d0;

  public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 0x7f1201d1;

  public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 0x7f1201d2;

  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 0x7f1201d3;

  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 0x7f1201d4;

  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 0x7f1201d5;

  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 0x7f1201d6;

  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 0x7f1201d7;

  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 0x7f1201d8;

  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 0x7f1201d9;

  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 0x7f1201da;

  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 0x7f1201db;

  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 0x7f1201dc;

  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 0x7f1201dd;

  public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 0x7f1201de;

  public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 0x7f1201df;

  public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 0x7f1201e0;

  /**
   * Eight values, 0x7f1201e1 through 0x7f1201e8, are skipped before this entry.
   */
  public static final int SelectionTabsBottomButton = 0x7f1201e9;

  public static final int SelectionTabsLayout = 0x7f1201ea;

  /**
   * Fifty values, 0x7f1201eb through 0x7f12021c, are skipped. From here the values are contiguous
   * through 0x7f12024c: 48 fields, since 0x24c minus 0x21d is 47, plus one.
   * TextAppearance_AppCompat at 0x7f12021d is distinct from Base_TextAppearance_AppCompat at
   * 0x7f12001d.
   */
  public static final int TextAppearance_AppCompat = 0x7f12021d;

  public static final int TextAppearance_AppCompat_Body1 = 0x7f12021e;

  public static final int TextAppearance_AppCompat_Body2 = 0x7f12021f;

  public static final int TextAppearance_AppCompat_Button = 0x7f120220;

  public static final int TextAppearance_AppCompat_Caption = 0x7f120221;

  public static final int TextAppearance_AppCompat_Display1 = 0x7f120222;

  public static final int TextAppearance_AppCompat_Display2 = 0x7f120223;

  public static final int TextAppearance_AppCompat_Display3 = 0x7f120224;

  public static final int TextAppearance_AppCompat_Display4 = 0x7f120225;

  public static final int TextAppearance_AppCompat_Headline = 0x7f120226;

  public static final int TextAppearance_AppCompat_Inverse = 0x7f120227;

  public static final int TextAppearance_AppCompat_Large = 0x7f120228;

  public static final int TextAppearance_AppCompat_Large_Inverse = 0x7f120229;

  public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 0x7f12022a;

  public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 0x7f12022b;

  public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f12022c;

  public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f12022d;

  public static final int TextAppearance_AppCompat_Medium = 0x7f12022e;

  public static final int TextAppearance_AppCompat_Medium_Inverse = 0x7f12022f;

  public static final int TextAppearance_AppCompat_Menu = 0x7f120230;

  public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f120231;

  public static final int TextAppearance_AppCompat_SearchResult_Title = 0x7f120232;

  public static final int TextAppearance_AppCompat_Small = 0x7f120233;

  public static final int TextAppearance_AppCompat_Small_Inverse = 0x7f120234;

  public static final int TextAppearance_AppCompat_Subhead = 0x7f120235;

  public static final int TextAppearance_AppCompat_Subhead_Inverse = 0x7f120236;

  public static final int TextAppearance_AppCompat_Title = 0x7f120237;

  public static final int TextAppearance_AppCompat_Title_Inverse = 0x7f120238;

  public static final int TextAppearance_AppCompat_Tooltip = 0x7f120239;

  public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f12023a;

  public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f12023b;

  public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f12023c;

  public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f12023d;

  public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f12023e;

  public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f12023f;

  public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 0x7f120240;

  public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f120241;

  public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 0x7f120242;

  public static final int TextAppearance_AppCompat_Widget_Button = 0x7f120243;

  public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x7f120244;

  public static final int TextAppearance_AppCompat_Widget_Button_Colored = 0x7f120245;

  public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 0x7f120246;

  public static final int TextAppearance_AppCompat_Widget_DropDownItem = 0x7f120247;

  public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x7f120248;

  public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f120249;

  public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f12024a;

  public static final int TextAppearance_AppCompat_Widget_Switch = 0x7f12024b;

  public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x7f12024c;

  /**
   * The Compat_Notification entries are not contiguous. Info at 0x7f12024e is followed by Line2 at
   * 0x7f120250, then Time at 0x7f120253 and Title at 0x7f120255, so 0x7f12024f, 0x7f120251,
   * 0x7f120252 and 0x7f120254 belong to no field.
   */
  public static final int TextAppearance_Compat_Notification = 0x7f12024d;

  public static final int TextAppearance_Compat_Notification_Info = 0x7f12024e;

  public static final int TextAppearance_Compat_Notification_Line2 = 0x7f120250;

  public static final int TextAppearance_Compat_Notification_Time = 0x7f120253;

  public static final int TextAppearance_Compat_Notification_Title = 0x7f120255;

  /**
   * Twenty-eight values, 0x7f120256 through 0x7f120271, are skipped. From here the values run
   * contiguously through 0x7f120292 at Theme_AppCompat_DialogWhenLarge, which is 33 fields.
   */
  public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f120272;

  public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f120273;

  public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f120274;

  /**
   * TextBold and its suffixed variants take 0x7f120275 through 0x7f12027b. TextLight and
   * TextRegular follow straight on at 0x7f12027c and 0x7f12027e, so the change of name prefix
   * leaves no gap.
   */
  public static final int TextBold = 0x7f120275;

  public static final int TextBold_AlertTitle = 0x7f120276;

  public static final int TextBold_CustomETLabel = 0x7f120277;

  public static final int TextBold_PickerDateTimeDialogTabTextView = 0x7f120278;

  public static final int TextBold_PickerLabelFloating = 0x7f120279;

  public static final int TextBold_PickerLabelUp = 0x7f12027a;

  public static final int TextBold_ZensaTiaTitle = 0x7f12027b;

  public static final int TextLight = 0x7f12027c;

  public static final int TextLight_AlertMessage = 0x7f12027d;

  public static final int TextRegular = 0x7f12027e;

  public static final int TextRegular_CustomETEditText = 0x7f12027f;

  public static final int TextRegular_PickerAdapterItemText = 0x7f120280;

  public static final int TextRegular_PickerDialogToolbarTextView = 0x7f120281;

  public static final int TextRegular_PickerDialogTopLabelTextView = 0x7f120282;

  public static final int TextRegular_PickerLabelOriginal = 0x7f120283;

  public static final int TextRegular_PickerTextView = 0x7f120284;

  public static final int TextRegular_ZensaTiaMessage = 0x7f120285;

  /**
   * The Theme_AppCompat entries begin here at 0x7f120286, immediately after
   * TextRegular_ZensaTiaMessage at 0x7f120285.
   */
  public static final int Theme_AppCompat = 0x7f120286;

  public static final int Theme_AppCompat_CompactMenu = 0x7f120287;

  public static final int Theme_AppCompat_DayNight = 0x7f120288;

  public static final int Theme_AppCompat_DayNight_DarkActionBar = 0x7f120289;

  public static final int Theme_AppCompat_DayNight_Dialog = 0x7f12028a;

  public static final int Theme_AppCompat_DayNight_Dialog_Alert = 0x7f12028b;

  public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 0x7f12028c;

  public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 0x7f12028d;

  public static final int Theme_AppCompat_DayNight_NoActionBar = 0x7f12028e;

  public static final int Theme_AppCompat_Dialog = 0x7f12028f;

  public static final int Theme_AppCompat_Dialog_Alert = 0x7f120290;

  public static final int Theme_AppCompat_Dialog_MinWidth = 0x7f120291;

  public static final int Theme_AppCompat_DialogWhenLarge = 0x7f120292;

  /**
   * The value 0x7f120293 lies between Theme_AppCompat_DialogWhenLarge and Theme_AppCompat_Light
   * and belongs to no field.
   */
  public static final int Theme_AppCompat_Light = 0x7f120294;

  public static final int Theme_AppCompat_Light_DarkActionBar = 0x7f120295;

  public static final int Theme_AppCompat_Light_Dialog = 0x7f120296;

  public static final int Theme_AppCompat_Light_Dialog_Alert = 0x7f120297;

  public static final int Theme_AppCompat_Light_Dialog_MinWidth = 0x7f120298;

  public static final int Theme_AppCompat_Light_DialogWhenLarge = 0x7f120299;

  public static final int Theme_AppCompat_Light_NoActionBar = 0x7f12029a;

  public static final int Theme_AppCompat_NoActionBar = 0x7f12029b;

  /**
   * Fifty-seven values, 0x7f12029c through 0x7f1202d4, are skipped before the ThemeOverlay
   * entries.
   */
  public static final int ThemeOverlay_AppCompat = 0x7f1202d5;

  public static final int ThemeOverlay_AppCompat_ActionBar = 0x7f1202d6;

  public static final int ThemeOverlay_AppCompat_Dark = 0x7f1202d7;

  public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f1202d8;

  /**
   * The values 0x7f1202d9 and 0x7f1202da are skipped between the Dark_ActionBar overlay and the
   * Dialog overlay.
   */
  public static final int ThemeOverlay_AppCompat_Dialog = 0x7f1202db;

  public static final int ThemeOverlay_AppCompat_Dialog_Alert = 0x7f1202dc;

  public static final int ThemeOverlay_AppCompat_Light = 0x7f1202dd;

  /**
   * This blank final is assigned 0x7f120313 in the static block. That is one below ZensaTiaLayout
   * at 0x7f120314, so declaration order and value order still agree.
   */
  public static final int ZensaTiaDialog;

  /**
   * ZensaTiaLayout, ZensaTiaSeparator and the two blank finals next to them form the contiguous
   * run 0x7f120313 to 0x7f120316. Fifty-three values, 0x7f1202de through 0x7f120312, separate that
   * run from ThemeOverlay_AppCompat_Light.
   */
  public static final int ZensaTiaLayout = 0x7f120314;

  public static final int ZensaTiaSeparator = 0x7f120315;

  /**
   * This blank final is assigned 0x7f120316 in the static block. That directly follows
   * ZensaTiaSeparator at 0x7f120315 and is below UIComponentsGenericHeader at 0x7f120334.
   */
  public static final int ZensaTiaWindowSlide;

  /**
   * Here name order and value order part ways. UIComponentsGenericHeader begins with 'U', which
   * sorts before 'Z', yet its value is above every ZensaTia entry. The table's rule is therefore
   * ascending values in declaration order, not alphabetical names. Twenty-nine values, 0x7f120317
   * through 0x7f120333, are skipped before it.
   */
  public static final int UIComponentsGenericHeader = 0x7f120334;

  public static final int UIComponentsGenericHeaderBold = 0x7f120335;

  public static final int UIComponentsGenericHeaderBoldTablet = 0x7f120336;

  /**
   * Tablet variants sit at no fixed offset from their base names. GenericHeaderTablet is three
   * above GenericHeader, while GenericHeaderBoldTablet is one above GenericHeaderBold.
   */
  public static final int UIComponentsGenericHeaderTablet = 0x7f120337;

  public static final int UIComponentsRadioButtonOptions = 0x7f120338;

  /**
   * Seventeen values, 0x7f120339 through 0x7f120349, are skipped before WhiteTabsBottomButton.
   */
  public static final int WhiteTabsBottomButton = 0x7f12034a;

  /**
   * From here the values run contiguously through 0x7f12038f at
   * Widget_AppCompat_Spinner_Underlined, which is 69 fields. Widget_AppCompat_ActionBar at
   * 0x7f12034b is distinct from Base_Widget_AppCompat_ActionBar at 0x7f1200a4.
   */
  public static final int Widget_AppCompat_ActionBar = 0x7f12034b;

  public static final int Widget_AppCompat_ActionBar_Solid = 0x7f12034c;

  public static final int Widget_AppCompat_ActionBar_TabBar = 0x7f12034d;

  public static final int Widget_AppCompat_ActionBar_TabText = 0x7f12034e;

  public static final int Widget_AppCompat_ActionBar_TabView = 0x7f12034f;

  public static final int Widget_AppCompat_ActionButton = 0x7f120350;

  public static final int Widget_AppCompat_ActionButton_CloseMode = 0x7f120351;

  public static final int Widget_AppCompat_ActionButton_Overflow = 0x7f120352;

  public static final int Widget_AppCompat_ActionMode = 0x7f120353;

  public static final int Widget_AppCompat_ActivityChooserView = 0x7f120354;

  public static final int Widget_AppCompat_AutoCompleteTextView = 0x7f120355;

  public static final int Widget_AppCompat_Button = 0x7f120356;

  public static final int Widget_AppCompat_Button_Borderless = 0x7f120357;

  public static final int Widget_AppCompat_Button_Borderless_Colored = 0x7f120358;

  public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x7f120359;

  public static final int Widget_AppCompat_Button_Colored = 0x7f12035a;

  public static final int Widget_AppCompat_Button_Small = 0x7f12035b;

  public static final int Widget_AppCompat_ButtonBar = 0x7f12035c;

  public static final int Widget_AppCompat_ButtonBar_AlertDialog = 0x7f12035d;

  public static final int Widget_AppCompat_CompoundButton_CheckBox = 0x7f12035e;

  public static final int Widget_AppCompat_CompoundButton_RadioButton = 0x7f12035f;

  public static final int Widget_AppCompat_CompoundButton_Switch = 0x7f120360;

  public static final int Widget_AppCompat_DrawerArrowToggle = 0x7f120361;

  public static final int Widget_AppCompat_DropDownItem_Spinner = 0x7f120362;

  public static final int Widget_AppCompat_EditText = 0x7f120363;

  public static final int Widget_AppCompat_ImageButton = 0x7f120364;

  public static final int Widget_AppCompat_Light_ActionBar = 0x7f120365;

  public static final int Widget_AppCompat_Light_ActionBar_Solid = 0x7f120366;

  public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 0x7f120367;

  public static final int Widget_AppCompat_Light_ActionBar_TabBar = 0x7f120368;

  public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 0x7f120369;

  public static final int Widget_AppCompat_Light_ActionBar_TabText = 0x7f12036a;

  public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f12036b;

  public static final int Widget_AppCompat_Light_ActionBar_TabView = 0x7f12036c;

  public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 0x7f12036d;

  public static final int Widget_AppCompat_Light_ActionButton = 0x7f12036e;

  public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 0x7f12036f;

  public static final int Widget_AppCompat_Light_ActionButton_Overflow = 0x7f120370;

  public static final int Widget_AppCompat_Light_ActionMode_Inverse = 0x7f120371;

  public static final int Widget_AppCompat_Light_ActivityChooserView = 0x7f120372;

  public static final int Widget_AppCompat_Light_AutoCompleteTextView = 0x7f120373;

  public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 0x7f120374;

  public static final int Widget_AppCompat_Light_ListPopupWindow = 0x7f120375;

  public static final int Widget_AppCompat_Light_ListView_DropDown = 0x7f120376;

  public static final int Widget_AppCompat_Light_PopupMenu = 0x7f120377;

  public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 0x7f120378;

  public static final int Widget_AppCompat_Light_SearchView = 0x7f120379;

  public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 0x7f12037a;

  public static final int Widget_AppCompat_ListMenuView = 0x7f12037b;

  public static final int Widget_AppCompat_ListPopupWindow = 0x7f12037c;

  public static final int Widget_AppCompat_ListView = 0x7f12037d;

  public static final int Widget_AppCompat_ListView_DropDown = 0x7f12037e;

  public static final int Widget_AppCompat_ListView_Menu = 0x7f12037f;

  public static final int Widget_AppCompat_PopupMenu = 0x7f120380;

  public static final int Widget_AppCompat_PopupMenu_Overflow = 0x7f120381;

  public static final int Widget_AppCompat_PopupWindow = 0x7f120382;

  public static final int Widget_AppCompat_ProgressBar = 0x7f120383;

  public static final int Widget_AppCompat_ProgressBar_Horizontal = 0x7f120384;

  public static final int Widget_AppCompat_RatingBar = 0x7f120385;

  public static final int Widget_AppCompat_RatingBar_Indicator = 0x7f120386;

  public static final int Widget_AppCompat_RatingBar_Small = 0x7f120387;

  public static final int Widget_AppCompat_SearchView = 0x7f120388;

  public static final int Widget_AppCompat_SearchView_ActionBar = 0x7f120389;

  public static final int Widget_AppCompat_SeekBar = 0x7f12038a;

  public static final int Widget_AppCompat_SeekBar_Discrete = 0x7f12038b;

  public static final int Widget_AppCompat_Spinner = 0x7f12038c;

  public static final int Widget_AppCompat_Spinner_DropDown = 0x7f12038d;

  public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 0x7f12038e;

  public static final int Widget_AppCompat_Spinner_Underlined = 0x7f12038f;

  /**
   * The single value 0x7f120390, between Spinner_Underlined and this entry, belongs to no field.
   */
  public static final int Widget_AppCompat_TextView_SpinnerItem = 0x7f120391;

  public static final int Widget_AppCompat_Toolbar = 0x7f120392;

  public static final int Widget_AppCompat_Toolbar_Button_Navigation = 0x7f120393;

  /**
   * The two Compat notification entries take 0x7f120394 and 0x7f120395, directly after
   * Widget_AppCompat_Toolbar_Button_Navigation.
   */
  public static final int Widget_Compat_NotificationActionContainer = 0x7f120394;

  public static final int Widget_Compat_NotificationActionText = 0x7f120395;

  /**
   * This is the table's largest value, 2131887113 in decimal. The 115 values before it, 0x7f120396
   * through 0x7f120408, form the widest gap between neighbouring fields.
   */
  public static final int Widget_Support_CoordinatorLayout = 0x7f120409;

  static {
    // The block runs once, when StyleIds is initialized. Java gives the constant fields their
    // values before this point, and no assignment here reads another field, so the order of the
    // four lines does not change any result. In decimal, 0x7f12012d is 2131886381.
    DialogSlideUp = 0x7f12012d;
    // In decimal, 0x7f12015c is 2131886428, 47 above DialogSlideUp.
    LightStopRed14Text = 0x7f12015c;
    // Each of the four blank finals is assigned exactly once in this block. Moving a value into
    // its declaration would turn that field into a compile-time constant, and javac would then
    // copy it into every class that reads it.
    ZensaTiaDialog = 0x7f120313;
    // In decimal, 0x7f120316 is 2131886870. Readers of these four fields pick up a changed value
    // here without being recompiled themselves. By contrast, readers compiled earlier keep the old
    // copied number for any initialized constant until they are rebuilt.
    ZensaTiaWindowSlide = 0x7f120316;
  }
}
