/*
 * Holds integer constants for view ids in two blocks. The first block is literal numbers under
 * letter-and-suffix names, and the second copies R.id entries one to one under the resource's own
 * name. The literal block comes in lower-case and upper-case groups of 26 for the suffixes none,
 * 0, 1 and 2, plus one lower-case group with suffix 3 that stops at K3. Within every group the
 * values rise from letter to letter, and no two literals are equal. There are no methods and no
 * mutable state; callers read the fields directly.
 */
package com.renrivel.joystick;

/**
 * View id resource values.
 */
public final class JoystickIdRes
{
    /**
     * This is a literal, not a reference to R.id, so the compiler never checks it against res/. If
     * the generated resource table changes, this number stays exactly as written here.
     */
    public static final int idUpperA = 2131296451;

    /**
     * The values are not contiguous. idUpperA plus 1 is 2131296452, which no field holds, and
     * idUpperB is 2131296464. Code must not step from one constant to the next by adding 1.
     */
    public static final int idUpperB = 2131296464;

    public static final int idUpperC = 2131296478;

    public static final int idUpperD = 2131296484;

    public static final int idUpperE = 2131296491;

    public static final int idUpperF = 2131296497;

    public static final int idUpperG = 2131296498;

    public static final int idUpperH = 2131296499;

    public static final int idUpperI = 2131296510;

    public static final int idUpperJ = 2131296516;

    public static final int idUpperK = 2131296522;

    public static final int idUpperL = 2131296523;

    public static final int idUpperM = 2131296527;

    public static final int idUpperN = 2131296531;

    public static final int idUpperO = 2131296569;

    public static final int idUpperP = 2131296570;

    public static final int idUpperQ = 2131296571;

    public static final int idUpperR = 2131296573;

    public static final int idUpperS = 2131296625;

    public static final int idUpperT = 2131296627;

    public static final int idUpperU = 2131296631;

    public static final int idUpperV = 2131296635;

    public static final int idUpperW = 2131296637;

    public static final int idUpperX = 2131296639;

    public static final int idUpperY = 2131296645;

    public static final int idUpperZ = 2131296646;

    /**
     * The unsuffixed lower-case group runs from 2131296352 at A to 2131296443 at Z. All of these
     * sit below idUpperA's 2131296451, so sorted by value this group comes before the upper-case
     * group declared above it.
     */
    public static final int idLowerA = 2131296352;

    public static final int idLowerB = 2131296353;

    public static final int idLowerC = 2131296373;

    public static final int idLowerD = 2131296375;

    public static final int idLowerE = 2131296377;

    public static final int idLowerF = 2131296378;

    public static final int idLowerG = 2131296382;

    /**
     * Several letters in this group are consecutive numbers (idLowerK 2131296393 through idLowerS
     * 2131296401). Other letters are several apart, so an even spacing can't be assumed.
     */
    public static final int idLowerH = 2131296385;

    public static final int idLowerI = 2131296387;

    public static final int idLowerJ = 2131296389;

    public static final int idLowerK = 2131296393;

    public static final int idLowerL = 2131296394;

    public static final int idLowerM = 2131296395;

    public static final int idLowerN = 2131296396;

    public static final int idLowerO = 2131296397;

    public static final int idLowerP = 2131296398;

    public static final int idLowerQ = 2131296399;

    public static final int idLowerR = 2131296400;

    public static final int idLowerS = 2131296401;

    public static final int idLowerT = 2131296403;

    public static final int idLowerU = 2131296405;

    public static final int idLowerV = 2131296406;

    public static final int idLowerW = 2131296408;

    public static final int idLowerX = 2131296429;

    public static final int idLowerY = 2131296432;

    public static final int idLowerZ = 2131296443;

    /**
     * The 0-suffix upper group rises from 2131296704 to 2131296980. That is entirely above the
     * 0-suffix lower group below, which runs from 2131296649 to 2131296703.
     */
    public static final int idUpperA0 = 2131296704;

    public static final int idUpperB0 = 2131296709;

    public static final int idUpperC0 = 2131296716;

    public static final int idUpperD0 = 2131296722;

    public static final int idUpperE0 = 2131296723;

    public static final int idUpperF0 = 2131296726;

    public static final int idUpperG0 = 2131296770;

    public static final int idUpperH0 = 2131296772;

    public static final int idUpperI0 = 2131296780;

    public static final int idUpperJ0 = 2131296789;

    public static final int idUpperK0 = 2131296792;

    public static final int idUpperL0 = 2131296880;

    public static final int idUpperM0 = 2131296907;

    public static final int idUpperN0 = 2131296929;

    public static final int idUpperO0 = 2131296930;

    public static final int idUpperP0 = 2131296932;

    public static final int idUpperQ0 = 2131296933;

    public static final int idUpperR0 = 2131296939;

    public static final int idUpperS0 = 2131296940;

    public static final int idUpperT0 = 2131296944;

    public static final int idUpperU0 = 2131296946;

    public static final int idUpperV0 = 2131296971;

    public static final int idUpperW0 = 2131296972;

    public static final int idUpperX0 = 2131296973;

    public static final int idUpperY0 = 2131296978;

    public static final int idUpperZ0 = 2131296980;

    /**
     * This starts at 2131296649, just past idUpperZ's 2131296646. By value, the 0-suffix lower
     * group follows straight on from the unsuffixed upper group, even though it is declared after
     * idUpperZ0.
     */
    public static final int idLowerA0 = 2131296649;

    public static final int idLowerB0 = 2131296651;

    public static final int idLowerC0 = 2131296657;

    public static final int idLowerD0 = 2131296658;

    public static final int idLowerE0 = 2131296660;

    public static final int idLowerF0 = 2131296670;

    public static final int idLowerG0 = 2131296672;

    public static final int idLowerH0 = 2131296676;

    public static final int idLowerI0 = 2131296678;

    public static final int idLowerJ0 = 2131296679;

    public static final int idLowerK0 = 2131296680;

    public static final int idLowerL0 = 2131296681;

    public static final int idLowerM0 = 2131296682;

    public static final int idLowerN0 = 2131296683;

    public static final int idLowerO0 = 2131296684;

    public static final int idLowerP0 = 2131296685;

    public static final int idLowerQ0 = 2131296686;

    public static final int idLowerR0 = 2131296687;

    public static final int idLowerS0 = 2131296688;

    public static final int idLowerT0 = 2131296689;

    public static final int idLowerU0 = 2131296690;

    public static final int idLowerV0 = 2131296692;

    public static final int idLowerW0 = 2131296693;

    public static final int idLowerX0 = 2131296694;

    public static final int idLowerY0 = 2131296700;

    public static final int idLowerZ0 = 2131296703;

    /**
     * The 1-suffix upper group runs from 2131297170 to 2131297257 and begins one past idLowerZ1's
     * 2131297169. The two 1-suffix groups together form a single rising, gap-free hand-off.
     */
    public static final int idUpperA1 = 2131297170;

    public static final int idUpperB1 = 2131297171;

    public static final int idUpperC1 = 2131297172;

    public static final int idUpperD1 = 2131297175;

    public static final int idUpperE1 = 2131297180;

    public static final int idUpperF1 = 2131297181;

    public static final int idUpperG1 = 2131297184;

    public static final int idUpperH1 = 2131297185;

    public static final int idUpperI1 = 2131297202;

    public static final int idUpperJ1 = 2131297203;

    public static final int idUpperK1 = 2131297204;

    public static final int idUpperL1 = 2131297210;

    public static final int idUpperM1 = 2131297213;

    public static final int idUpperN1 = 2131297214;

    public static final int idUpperO1 = 2131297215;

    public static final int idUpperP1 = 2131297216;

    public static final int idUpperQ1 = 2131297218;

    public static final int idUpperR1 = 2131297219;

    public static final int idUpperS1 = 2131297222;

    public static final int idUpperT1 = 2131297223;

    public static final int idUpperU1 = 2131297224;

    public static final int idUpperV1 = 2131297232;

    public static final int idUpperW1 = 2131297249;

    public static final int idUpperX1 = 2131297252;

    public static final int idUpperY1 = 2131297255;

    public static final int idUpperZ1 = 2131297257;

    /**
     * This starts at 2131296983, after idUpperZ0's 2131296980, and climbs to 2131297169 at Z1. It
     * is the widest range among the lower-case groups.
     */
    public static final int idLowerA1 = 2131296983;

    public static final int idLowerB1 = 2131297012;

    public static final int idLowerC1 = 2131297013;

    public static final int idLowerD1 = 2131297014;

    public static final int idLowerE1 = 2131297015;

    public static final int idLowerF1 = 2131297016;

    public static final int idLowerG1 = 2131297017;

    public static final int idLowerH1 = 2131297018;

    public static final int idLowerI1 = 2131297023;

    public static final int idLowerJ1 = 2131297027;

    public static final int idLowerK1 = 2131297065;

    public static final int idLowerL1 = 2131297072;

    public static final int idLowerM1 = 2131297077;

    public static final int idLowerN1 = 2131297080;

    public static final int idLowerO1 = 2131297082;

    public static final int idLowerP1 = 2131297086;

    public static final int idLowerQ1 = 2131297112;

    public static final int idLowerR1 = 2131297113;

    public static final int idLowerS1 = 2131297116;

    public static final int idLowerT1 = 2131297117;

    public static final int idLowerU1 = 2131297120;

    public static final int idLowerV1 = 2131297121;

    public static final int idLowerW1 = 2131297122;

    public static final int idLowerX1 = 2131297153;

    public static final int idLowerY1 = 2131297167;

    public static final int idLowerZ1 = 2131297169;

    /**
     * The 2-suffix upper group runs from 2131297315 to 2131297370. It begins one past idLowerZ2's
     * 2131297314, with no gap between the two 2-suffix groups.
     */
    public static final int idUpperA2 = 2131297315;

    public static final int idUpperB2 = 2131297316;

    public static final int idUpperC2 = 2131297317;

    public static final int idUpperD2 = 2131297318;

    public static final int idUpperE2 = 2131297319;

    public static final int idUpperF2 = 2131297320;

    public static final int idUpperG2 = 2131297321;

    public static final int idUpperH2 = 2131297322;

    public static final int idUpperI2 = 2131297323;

    public static final int idUpperJ2 = 2131297326;

    public static final int idUpperK2 = 2131297331;

    public static final int idUpperL2 = 2131297332;

    public static final int idUpperM2 = 2131297333;

    public static final int idUpperN2 = 2131297334;

    public static final int idUpperO2 = 2131297339;

    public static final int idUpperP2 = 2131297340;

    public static final int idUpperQ2 = 2131297342;

    public static final int idUpperR2 = 2131297343;

    public static final int idUpperS2 = 2131297344;

    public static final int idUpperT2 = 2131297345;

    public static final int idUpperU2 = 2131297346;

    public static final int idUpperV2 = 2131297347;

    public static final int idUpperW2 = 2131297354;

    public static final int idUpperX2 = 2131297360;

    public static final int idUpperY2 = 2131297362;

    public static final int idUpperZ2 = 2131297370;

    /**
     * The 2-suffix lower group runs from 2131297262 to 2131297314. It starts after idUpperZ1's
     * 2131297257, so it follows the 1-suffix upper group by value.
     */
    public static final int idLowerA2 = 2131297262;

    public static final int idLowerB2 = 2131297263;

    public static final int idLowerC2 = 2131297266;

    public static final int idLowerD2 = 2131297267;

    public static final int idLowerE2 = 2131297268;

    public static final int idLowerF2 = 2131297269;

    public static final int idLowerG2 = 2131297270;

    public static final int idLowerH2 = 2131297271;

    public static final int idLowerI2 = 2131297273;

    public static final int idLowerJ2 = 2131297274;

    public static final int idLowerK2 = 2131297275;

    public static final int idLowerL2 = 2131297276;

    public static final int idLowerM2 = 2131297277;

    public static final int idLowerN2 = 2131297278;

    public static final int idLowerO2 = 2131297281;

    public static final int idLowerP2 = 2131297282;

    public static final int idLowerQ2 = 2131297284;

    public static final int idLowerR2 = 2131297289;

    public static final int idLowerS2 = 2131297296;

    public static final int idLowerT2 = 2131297301;

    public static final int idLowerU2 = 2131297302;

    public static final int idLowerV2 = 2131297308;

    public static final int idLowerW2 = 2131297310;

    public static final int idLowerX2 = 2131297312;

    public static final int idLowerY2 = 2131297313;

    public static final int idLowerZ2 = 2131297314;

    /**
     * This is the only group with suffix 3; it has no upper-case half and stops at K3. Its values
     * run from 2131297371 to 2131297442, beginning one past idUpperZ2's 2131297370, and they are
     * the largest literals in this class.
     */
    public static final int idLowerA3 = 2131297371;

    public static final int idLowerB3 = 2131297374;

    public static final int idLowerC3 = 2131297375;

    public static final int idLowerD3 = 2131297410;

    public static final int idLowerE3 = 2131297412;

    public static final int idLowerF3 = 2131297415;

    public static final int idLowerG3 = 2131297416;

    public static final int idLowerH3 = 2131297421;

    public static final int idLowerI3 = 2131297427;

    public static final int idLowerJ3 = 2131297430;

    public static final int idLowerK3 = 2131297442;

    // Named fields: the resources of res/ the code reads under these names.
    public static final int action_close = R.id.action_close;
    /**
     * Each right-hand side names the R.id field with the same name. Renaming or deleting that id
     * in a layout makes this line fail to compile, before any caller is reached.
     */
    public static final int action_refresh = R.id.action_refresh;
    /**
     * addButton, deleteButton and editButton are separate R.id entries from button_delete and
     * button_edit below. The two spellings refer to different views' ids, not to one another.
     */
    public static final int addButton = R.id.addButton;
    public static final int addressLabel = R.id.addressLabel;
    public static final int addressText = R.id.addressText;
    public static final int button_delete = R.id.button_delete;
    public static final int button_edit = R.id.button_edit;
    public static final int cardView = R.id.cardView;
    public static final int contentLayout = R.id.contentLayout;
    public static final int deleteButton = R.id.deleteButton;
    public static final int durationChip = R.id.durationChip;
    public static final int editButton = R.id.editButton;
    public static final int editText = R.id.editText;
    public static final int endText = R.id.endText;
    public static final int etPassword = R.id.etPassword;
    /**
     * et_floor_from and et_floor_to are distinct ids from til_floor_from and til_floor_to further
     * down. Code that reads or sets one of the four has to use the exact field for that view.
     */
    public static final int et_floor_from = R.id.et_floor_from;
    public static final int et_floor_to = R.id.et_floor_to;
    public static final int headerText = R.id.headerText;
    public static final int inputEditText = R.id.inputEditText;
    public static final int inputLayout = R.id.inputLayout;
    public static final int itemContainer = R.id.itemContainer;
    public static final int itemLayout = R.id.itemLayout;
    public static final int iv_check_status = R.id.iv_check_status;
    /**
     * iv_delete_elevator and iv_edit_elevator are further ids that are separate from
     * button_delete, button_edit, deleteButton and editButton.
     */
    public static final int iv_delete_elevator = R.id.iv_delete_elevator;
    public static final int iv_edit_elevator = R.id.iv_edit_elevator;
    /**
     * The field name may change freely. The right-hand side, however, has to match the navigation
     * action's R.id name letter for letter, or this class stops compiling.
     */
    public static final int joystick_action_joystick_patrolroutinesfragment_to_joystick_routineeditfragment = R.id.joystick_action_joystick_patrolroutinesfragment_to_joystick_routineeditfragment;
    public static final int lidarIdText = R.id.lidarIdText;
    public static final int llWifiItem = R.id.llWifiItem;
    /**
     * loopCountEditText, loopCountLayout, loopCountRadioButton and loopInfinityRadioButton are
     * four separate ids. Checking one radio button's id says nothing about the other's.
     */
    public static final int loopCountEditText = R.id.loopCountEditText;
    public static final int loopCountLayout = R.id.loopCountLayout;
    public static final int loopCountRadioButton = R.id.loopCountRadioButton;
    public static final int loopInfinityRadioButton = R.id.loopInfinityRadioButton;
    public static final int mapId = R.id.mapId;
    public static final int mapName = R.id.mapName;
    public static final int nameInput = R.id.nameInput;
    public static final int nameInputLayout = R.id.nameInputLayout;
    /**
     * navAction1 through navAction9 are nine independent ids that are numbered only in their
     * names. Nothing here links them by index, so code that walks them in order needs its own
     * array.
     */
    public static final int navAction1 = R.id.navAction1;
    public static final int navAction2 = R.id.navAction2;
    public static final int navAction3 = R.id.navAction3;
    public static final int navAction4 = R.id.navAction4;
    public static final int navAction5 = R.id.navAction5;
    public static final int navAction6 = R.id.navAction6;
    public static final int navAction7 = R.id.navAction7;
    public static final int navAction8 = R.id.navAction8;
    public static final int navAction9 = R.id.navAction9;
    public static final int navHostFragment = R.id.navHostFragment;
    public static final int recycler_view = R.id.recycler_view;
    public static final int routeId = R.id.routeId;
    public static final int routeName = R.id.routeName;
    public static final int scanningText = R.id.scanningText;
    /**
     * seekBar and secondSeekBar are separate ids, so each view is looked up on its own.
     */
    public static final int secondSeekBar = R.id.secondSeekBar;
    public static final int seekBar = R.id.seekBar;
    public static final int sizeChip = R.id.sizeChip;
    public static final int startText = R.id.startText;
    public static final int swipe_refresh = R.id.swipe_refresh;
    public static final int switchView = R.id.switchView;
    /**
     * text_view_routine_id and text_view_routine_name are separate from routeId and routeName.
     * Both pairs are distinct R.id entries.
     */
    public static final int text_view_routine_id = R.id.text_view_routine_id;
    public static final int text_view_routine_name = R.id.text_view_routine_name;
    public static final int til_floor_from = R.id.til_floor_from;
    public static final int til_floor_to = R.id.til_floor_to;
    public static final int timestampText = R.id.timestampText;
    public static final int titleText = R.id.titleText;
    public static final int toolbar = R.id.toolbar;
    public static final int tvConnectedStatus = R.id.tvConnectedStatus;
    /**
     * tvHeader and headerText are two different ids, just as titleText is. Picking the wrong field
     * targets a different view or finds none.
     */
    public static final int tvHeader = R.id.tvHeader;
    public static final int tvSsid = R.id.tvSsid;
    public static final int tv_check_message = R.id.tv_check_message;
    public static final int tv_check_name = R.id.tv_check_name;
    /**
     * This is the last named id field; new R.id copies go above the closing brace in the same
     * form.
     */
    public static final int tv_elevator_floors = R.id.tv_elevator_floors;
}
