/*
 * Holds integer constants for string resources in two blocks. The first block is literal numbers
 * under letter-and-suffix names, and the second copies R.string entries one to one under the
 * resource's own name. The literal block comes in upper-case and lower-case groups of 26 for the
 * suffixes none, 0, 1 and 2, except that the 2-suffix upper group stops at W2. Within every group
 * the values rise from letter to letter, and no two literals are equal. There are no methods and
 * no state; callers read the fields directly.
 */
package com.renrivel.joystick;

/**
 * String resource values.
 */
public final class JoystickStringRes
{
    /**
     * This is a literal, not a reference to R.string, so nothing ties it to res/ at compile time.
     * The unsuffixed upper group runs from 2131820967 at A to 2131821004 at Z.
     */
    public static final int strUpperA = 2131820967;

    public static final int strUpperB = 2131820968;

    public static final int strUpperC = 2131820969;

    public static final int strUpperD = 2131820970;

    public static final int strUpperE = 2131820971;

    public static final int strUpperF = 2131820972;

    public static final int strUpperG = 2131820973;

    public static final int strUpperH = 2131820974;

    public static final int strUpperI = 2131820975;

    public static final int strUpperJ = 2131820976;

    public static final int strUpperK = 2131820977;

    /**
     * This is a gap: strUpperK is 2131820977, strUpperL is 2131820979, and no field holds
     * 2131820978. Code must not derive one constant from another by adding 1.
     */
    public static final int strUpperL = 2131820979;

    public static final int strUpperM = 2131820981;

    public static final int strUpperN = 2131820982;

    public static final int strUpperO = 2131820983;

    public static final int strUpperP = 2131820985;

    public static final int strUpperQ = 2131820986;

    public static final int strUpperR = 2131820987;

    public static final int strUpperS = 2131820988;

    public static final int strUpperT = 2131820989;

    public static final int strUpperU = 2131820990;

    public static final int strUpperV = 2131820991;

    /**
     * The gaps widen here, with steps of 4 from strUpperV to strUpperW and from strUpperW to
     * strUpperX. The spacing between letters can't be predicted from the letters.
     */
    public static final int strUpperW = 2131820995;

    public static final int strUpperX = 2131820999;

    public static final int strUpperY = 2131821003;

    public static final int strUpperZ = 2131821004;

    /**
     * The unsuffixed lower group runs from 2131820922 to 2131820966. That is entirely below
     * strUpperA's 2131820967, so by value this group comes first even though it is declared
     * second.
     */
    public static final int strLowerA = 2131820922;

    public static final int strLowerB = 2131820925;

    public static final int strLowerC = 2131820926;

    public static final int strLowerD = 2131820927;

    public static final int strLowerE = 2131820928;

    public static final int strLowerF = 2131820929;

    public static final int strLowerG = 2131820930;

    public static final int strLowerH = 2131820931;

    public static final int strLowerI = 2131820933;

    public static final int strLowerJ = 2131820935;

    public static final int strLowerK = 2131820937;

    public static final int strLowerL = 2131820938;

    public static final int strLowerM = 2131820941;

    public static final int strLowerN = 2131820946;

    public static final int strLowerO = 2131820948;

    public static final int strLowerP = 2131820951;

    public static final int strLowerQ = 2131820954;

    public static final int strLowerR = 2131820955;

    public static final int strLowerS = 2131820956;

    public static final int strLowerT = 2131820957;

    public static final int strLowerU = 2131820958;

    public static final int strLowerV = 2131820960;

    public static final int strLowerW = 2131820962;

    public static final int strLowerX = 2131820963;

    public static final int strLowerY = 2131820964;

    public static final int strLowerZ = 2131820966;

    /**
     * The 0-suffix upper group runs from 2131821042 to 2131821075. It begins one past strLowerZ0's
     * 2131821041, so it follows the 0-suffix lower group by value.
     */
    public static final int strUpperA0 = 2131821042;

    public static final int strUpperB0 = 2131821043;

    public static final int strUpperC0 = 2131821045;

    public static final int strUpperD0 = 2131821046;

    public static final int strUpperE0 = 2131821048;

    public static final int strUpperF0 = 2131821049;

    public static final int strUpperG0 = 2131821050;

    public static final int strUpperH0 = 2131821051;

    public static final int strUpperI0 = 2131821052;

    public static final int strUpperJ0 = 2131821053;

    public static final int strUpperK0 = 2131821054;

    public static final int strUpperL0 = 2131821056;

    public static final int strUpperM0 = 2131821057;

    public static final int strUpperN0 = 2131821059;

    public static final int strUpperO0 = 2131821061;

    public static final int strUpperP0 = 2131821062;

    public static final int strUpperQ0 = 2131821063;

    public static final int strUpperR0 = 2131821064;

    public static final int strUpperS0 = 2131821065;

    public static final int strUpperT0 = 2131821066;

    public static final int strUpperU0 = 2131821068;

    public static final int strUpperV0 = 2131821070;

    public static final int strUpperW0 = 2131821071;

    public static final int strUpperX0 = 2131821073;

    public static final int strUpperY0 = 2131821074;

    public static final int strUpperZ0 = 2131821075;

    /**
     * This starts at 2131821005, one past strUpperZ's 2131821004. The unsuffixed upper group and
     * this group meet with no gap between them.
     */
    public static final int strLowerA0 = 2131821005;

    public static final int strLowerB0 = 2131821007;

    public static final int strLowerC0 = 2131821010;

    public static final int strLowerD0 = 2131821011;

    public static final int strLowerE0 = 2131821012;

    public static final int strLowerF0 = 2131821013;

    public static final int strLowerG0 = 2131821014;

    public static final int strLowerH0 = 2131821015;

    public static final int strLowerI0 = 2131821016;

    public static final int strLowerJ0 = 2131821017;

    /**
     * This jumps from strLowerJ0's 2131821017 to 2131821023, skipping five values, which is one of
     * the larger gaps inside a single group.
     */
    public static final int strLowerK0 = 2131821023;

    public static final int strLowerL0 = 2131821024;

    public static final int strLowerM0 = 2131821025;

    public static final int strLowerN0 = 2131821026;

    public static final int strLowerO0 = 2131821027;

    public static final int strLowerP0 = 2131821030;

    public static final int strLowerQ0 = 2131821031;

    public static final int strLowerR0 = 2131821032;

    public static final int strLowerS0 = 2131821033;

    public static final int strLowerT0 = 2131821034;

    public static final int strLowerU0 = 2131821035;

    public static final int strLowerV0 = 2131821036;

    public static final int strLowerW0 = 2131821037;

    public static final int strLowerX0 = 2131821038;

    public static final int strLowerY0 = 2131821040;

    public static final int strLowerZ0 = 2131821041;

    /**
     * The 1-suffix upper group runs from 2131821110 to 2131821148 and starts one past strLowerZ1's
     * 2131821109.
     */
    public static final int strUpperA1 = 2131821110;

    public static final int strUpperB1 = 2131821111;

    public static final int strUpperC1 = 2131821113;

    public static final int strUpperD1 = 2131821117;

    public static final int strUpperE1 = 2131821119;

    public static final int strUpperF1 = 2131821120;

    public static final int strUpperG1 = 2131821121;

    public static final int strUpperH1 = 2131821122;

    public static final int strUpperI1 = 2131821123;

    public static final int strUpperJ1 = 2131821124;

    public static final int strUpperK1 = 2131821125;

    public static final int strUpperL1 = 2131821127;

    public static final int strUpperM1 = 2131821131;

    public static final int strUpperN1 = 2131821132;

    public static final int strUpperO1 = 2131821133;

    public static final int strUpperP1 = 2131821135;

    public static final int strUpperQ1 = 2131821136;

    public static final int strUpperR1 = 2131821137;

    public static final int strUpperS1 = 2131821138;

    public static final int strUpperT1 = 2131821139;

    public static final int strUpperU1 = 2131821143;

    public static final int strUpperV1 = 2131821144;

    public static final int strUpperW1 = 2131821145;

    public static final int strUpperX1 = 2131821146;

    public static final int strUpperY1 = 2131821147;

    public static final int strUpperZ1 = 2131821148;

    /**
     * This starts at 2131821076, one past strUpperZ0's 2131821075, and climbs to 2131821109 at Z1.
     * By value, the groups alternate lower then upper within each suffix.
     */
    public static final int strLowerA1 = 2131821076;

    public static final int strLowerB1 = 2131821080;

    public static final int strLowerC1 = 2131821081;

    public static final int strLowerD1 = 2131821082;

    public static final int strLowerE1 = 2131821083;

    public static final int strLowerF1 = 2131821084;

    public static final int strLowerG1 = 2131821085;

    public static final int strLowerH1 = 2131821086;

    public static final int strLowerI1 = 2131821088;

    public static final int strLowerJ1 = 2131821089;

    public static final int strLowerK1 = 2131821090;

    public static final int strLowerL1 = 2131821091;

    public static final int strLowerM1 = 2131821092;

    public static final int strLowerN1 = 2131821095;

    public static final int strLowerO1 = 2131821096;

    public static final int strLowerP1 = 2131821097;

    public static final int strLowerQ1 = 2131821098;

    public static final int strLowerR1 = 2131821099;

    public static final int strLowerS1 = 2131821100;

    public static final int strLowerT1 = 2131821102;

    public static final int strLowerU1 = 2131821103;

    public static final int strLowerV1 = 2131821105;

    public static final int strLowerW1 = 2131821106;

    public static final int strLowerX1 = 2131821107;

    public static final int strLowerY1 = 2131821108;

    public static final int strLowerZ1 = 2131821109;

    /**
     * This group stops at W2 and has no X2, Y2 or Z2, so it holds 23 fields. Its values run from
     * 2131821193 to 2131821224, the largest in the class, and begin after a gap above strLowerZ2's
     * 2131821188.
     */
    public static final int strUpperA2 = 2131821193;

    public static final int strUpperB2 = 2131821194;

    public static final int strUpperC2 = 2131821195;

    public static final int strUpperD2 = 2131821196;

    public static final int strUpperE2 = 2131821197;

    public static final int strUpperF2 = 2131821198;

    public static final int strUpperG2 = 2131821199;

    public static final int strUpperH2 = 2131821200;

    public static final int strUpperI2 = 2131821201;

    public static final int strUpperJ2 = 2131821202;

    public static final int strUpperK2 = 2131821204;

    public static final int strUpperL2 = 2131821205;

    public static final int strUpperM2 = 2131821206;

    public static final int strUpperN2 = 2131821207;

    public static final int strUpperO2 = 2131821212;

    public static final int strUpperP2 = 2131821213;

    public static final int strUpperQ2 = 2131821215;

    public static final int strUpperR2 = 2131821216;

    public static final int strUpperS2 = 2131821219;

    public static final int strUpperT2 = 2131821220;

    public static final int strUpperU2 = 2131821222;

    public static final int strUpperV2 = 2131821223;

    public static final int strUpperW2 = 2131821224;

    /**
     * The 2-suffix lower group covers A2 to Z2 in full, running from 2131821149 to 2131821188. It
     * starts one past strUpperZ1's 2131821148.
     */
    public static final int strLowerA2 = 2131821149;

    public static final int strLowerB2 = 2131821150;

    public static final int strLowerC2 = 2131821151;

    public static final int strLowerD2 = 2131821152;

    public static final int strLowerE2 = 2131821153;

    public static final int strLowerF2 = 2131821154;

    public static final int strLowerG2 = 2131821155;

    public static final int strLowerH2 = 2131821157;

    public static final int strLowerI2 = 2131821158;

    public static final int strLowerJ2 = 2131821159;

    public static final int strLowerK2 = 2131821161;

    public static final int strLowerL2 = 2131821162;

    public static final int strLowerM2 = 2131821167;

    public static final int strLowerN2 = 2131821169;

    public static final int strLowerO2 = 2131821173;

    public static final int strLowerP2 = 2131821175;

    public static final int strLowerQ2 = 2131821176;

    public static final int strLowerR2 = 2131821177;

    public static final int strLowerS2 = 2131821178;

    public static final int strLowerT2 = 2131821180;

    public static final int strLowerU2 = 2131821181;

    public static final int strLowerV2 = 2131821182;

    public static final int strLowerW2 = 2131821184;

    public static final int strLowerX2 = 2131821186;

    public static final int strLowerY2 = 2131821187;

    public static final int strLowerZ2 = 2131821188;

    // Named fields: the resources of res/ the code reads under these names.
    public static final int dataSent = R.string.dataSent;
    /**
     * Each right-hand side is the R.string field with the same name. Removing or renaming that
     * string in res/values makes this line fail to compile, so the breakage shows up here first.
     */
    public static final int defaultMapName = R.string.defaultMapName;
    public static final int defaultRouteName = R.string.defaultRouteName;
    public static final int durationMinutes = R.string.durationMinutes;
    public static final int durationOneMinute = R.string.durationOneMinute;
    public static final int durationSeconds = R.string.durationSeconds;
    public static final int elevatorBaseLabel = R.string.elevatorBaseLabel;
    public static final int elevatorEnterLabel = R.string.elevatorEnterLabel;
    public static final int elevatorExitLabel = R.string.elevatorExitLabel;
    public static final int elevatorInfoIncomplete = R.string.elevatorInfoIncomplete;
    public static final int emptyInputError = R.string.emptyInputError;
    public static final int invalidResponse = R.string.invalidResponse;
    /**
     * The joystickAction fields are separate string entries from the mapAction and tool fields
     * further down. Changing the text of one leaves the others as they are.
     */
    public static final int joystickActionNameDefault = R.string.joystickActionNameDefault;
    public static final int joystickActionNotify = R.string.joystickActionNotify;
    public static final int joystickActionSnapshot = R.string.joystickActionSnapshot;
    public static final int joystickActionStop = R.string.joystickActionStop;
    public static final int joystickActionTargetFormat = R.string.joystickActionTargetFormat;
    public static final int joystickActionVideo = R.string.joystickActionVideo;
    /**
     * joystickCancel, joystickSubmit and joystickUpdate are distinct from joystick_cancel,
     * joystick_submit and joystick_update below. Each pair points at two separate R.string
     * entries, so editing the text behind one spelling does not change the other.
     */
    public static final int joystickCancel = R.string.joystickCancel;
    public static final int joystickConfigureThisLocationAs = R.string.joystickConfigureThisLocationAs;
    public static final int joystickConfirm = R.string.joystickConfirm;
    public static final int joystickInsert = R.string.joystickInsert;
    public static final int joystickLoading = R.string.joystickLoading;
    public static final int joystickMessageRequired = R.string.joystickMessageRequired;
    /**
     * The five joystickMode fields are separate from the taskCommand, taskControl, taskGoHome,
     * taskIdle and taskPatrol fields further down. Code reading one family does not see edits made
     * to the other.
     */
    public static final int joystickModeCommand = R.string.joystickModeCommand;
    public static final int joystickModeControl = R.string.joystickModeControl;
    public static final int joystickModeGoHome = R.string.joystickModeGoHome;
    public static final int joystickModeIdle = R.string.joystickModeIdle;
    public static final int joystickModePatrol = R.string.joystickModePatrol;
    public static final int joystickMoreAddOptions = R.string.joystickMoreAddOptions;
    public static final int joystickNoMap = R.string.joystickNoMap;
    public static final int joystickPleaseSelectAnAction = R.string.joystickPleaseSelectAnAction;
    public static final int joystickReplace = R.string.joystickReplace;
    public static final int joystickRobotMode = R.string.joystickRobotMode;
    public static final int joystickSend = R.string.joystickSend;
    public static final int joystickSubmit = R.string.joystickSubmit;
    public static final int joystickUpdate = R.string.joystickUpdate;
    /**
     * This is the underscore spelling of joystickCancel above; it is a different R.string entry
     * with its own text.
     */
    public static final int joystick_cancel = R.string.joystick_cancel;
    public static final int joystick_infinite_loop_must_be_last = R.string.joystick_infinite_loop_must_be_last;
    public static final int joystick_map_without_routes = R.string.joystick_map_without_routes;
    public static final int joystick_new_patrol_routine = R.string.joystick_new_patrol_routine;
    /**
     * This is the underscore form of joystickSubmit, and joystick_update below pairs with
     * joystickUpdate the same way. Each is a separate resource.
     */
    public static final int joystick_submit = R.string.joystick_submit;
    public static final int joystick_update = R.string.joystick_update;
    /**
     * labelOff, labelOn, labelStarting and labelStopping are four independent strings. Nothing
     * here ties them to one another or to the status fields.
     */
    public static final int labelOff = R.string.labelOff;
    public static final int labelOn = R.string.labelOn;
    public static final int labelStarting = R.string.labelStarting;
    public static final int labelStopping = R.string.labelStopping;
    public static final int loopCountError = R.string.loopCountError;
    /**
     * The mapAction fields are independent entries, and the same holds for the busy fields
     * mapRecordingBusy, routeRecordingBusy and settingHomeBusy declared nearby.
     */
    public static final int mapActionNone = R.string.mapActionNone;
    public static final int mapActionRecordMap = R.string.mapActionRecordMap;
    public static final int mapActionRecordRoute = R.string.mapActionRecordRoute;
    public static final int mapActionSetHome = R.string.mapActionSetHome;
    public static final int mapActionSetLandmark = R.string.mapActionSetLandmark;
    public static final int mapErrorSuffix = R.string.mapErrorSuffix;
    public static final int mapRecordingBusy = R.string.mapRecordingBusy;
    /**
     * noDataToResend and noTextToResend are separate entries, as are noMapForLandmark, noMapForUse
     * and noRouteForUse. Code must pick the exact field it needs.
     */
    public static final int noDataToResend = R.string.noDataToResend;
    public static final int noMapForLandmark = R.string.noMapForLandmark;
    public static final int noMapForUse = R.string.noMapForUse;
    public static final int noRouteForUse = R.string.noRouteForUse;
    public static final int noTextToResend = R.string.noTextToResend;
    public static final int no_current_wifi = R.string.no_current_wifi;
    public static final int poseNotSet = R.string.poseNotSet;
    /**
     * The four recording fields are separate R.string entries with no ordering or index linking
     * them.
     */
    public static final int recordingIdle = R.string.recordingIdle;
    public static final int recordingInProgress = R.string.recordingInProgress;
    public static final int recordingPrepare = R.string.recordingPrepare;
    public static final int recordingProcessing = R.string.recordingProcessing;
    public static final int renameSucceeded = R.string.renameSucceeded;
    public static final int requestSucceeded = R.string.requestSucceeded;
    /**
     * routeLoopCount and routeLoopInfinite are separate from loopCountError above and from
     * joystick_infinite_loop_must_be_last. Each names its own string.
     */
    public static final int routeLoopCount = R.string.routeLoopCount;
    public static final int routeLoopInfinite = R.string.routeLoopInfinite;
    public static final int routeRecordingBusy = R.string.routeRecordingBusy;
    public static final int sanity_check_title = R.string.sanity_check_title;
    public static final int scanning = R.string.scanning;
    public static final int settingHomeBusy = R.string.settingHomeBusy;
    public static final int speakSent = R.string.speakSent;
    /**
     * statusConnected, statusConnecting and statusDisconnected are three independent entries.
     * Nothing here relates them to the label fields.
     */
    public static final int statusConnected = R.string.statusConnected;
    public static final int statusConnecting = R.string.statusConnecting;
    public static final int statusDisconnected = R.string.statusDisconnected;
    public static final int switchPoseLabel = R.string.switchPoseLabel;
    public static final int switchPoseMissing = R.string.switchPoseMissing;
    /**
     * The task fields each copy their own R.string entry; taskCancelled and the rest share nothing
     * but a name prefix.
     */
    public static final int taskCancelled = R.string.taskCancelled;
    public static final int taskCommand = R.string.taskCommand;
    public static final int taskControl = R.string.taskControl;
    public static final int taskGoHome = R.string.taskGoHome;
    public static final int taskIdle = R.string.taskIdle;
    public static final int taskLoadMap = R.string.taskLoadMap;
    public static final int taskOneLoop = R.string.taskOneLoop;
    public static final int taskPatrol = R.string.taskPatrol;
    public static final int taskSwitchZone = R.string.taskSwitchZone;
    public static final int taskTakeElevator = R.string.taskTakeElevator;
    public static final int taskTargetLoop = R.string.taskTargetLoop;
    public static final int textSent = R.string.textSent;
    /**
     * thetaNotSet, poseNotSet, switchPoseLabel and switchPoseMissing are four distinct string
     * entries.
     */
    public static final int thetaNotSet = R.string.thetaNotSet;
    public static final int timestampFormat = R.string.timestampFormat;
    public static final int toolAddPhoto = R.string.toolAddPhoto;
    public static final int toolAddStop = R.string.toolAddStop;
    public static final int toolAddVideo = R.string.toolAddVideo;
    /**
     * This is the last named string field; new R.string copies go above the closing brace in the
     * same form.
     */
    public static final int videoRenamed = R.string.videoRenamed;
}
