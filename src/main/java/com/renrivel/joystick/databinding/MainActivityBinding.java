/*
 * Abstract data-binding base for the main screen layout. It exposes as fields the joystick,
 * directional and cruise controls, the robot map, the buttons and images, panels, labels, the seek
 * bars, the switch and an IjkVideoView. It also holds the MainViewModel that a subclass sets.
 * Every view field is final and filled once by the constructor, which receives the layout's views
 * as positional arguments. The assignment block, not the parameter order, shows which argument
 * fills each field.
 */
package com.renrivel.joystick.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;
import com.renrivel.foundation.view.UnDragSeekBar;
import com.renrivel.foundation.view.recordview.RecordButton;
import com.renrivel.joystick.screens.main.CruiseView;
import com.renrivel.joystick.screens.main.DirectionalView;
import com.renrivel.joystick.screens.main.JoystickView;
import com.renrivel.joystick.screens.main.MainViewModel;
import com.renrivel.joystick.screens.main.RobotMapView;

import tv.danmaku.ijk.media.example.widget.media.IjkVideoView;

public abstract class MainActivityBinding extends ViewDataBinding {
    /**
     * Neither the declaration order nor the letters in the names follow argument order.
     * firstButton comes from the first Button argument, but labelA comes from the 48th TextView.
     */
    public final Button firstButton;
    public final Button fourthButton;
    public final ImageView fourthImage;
    public final Button fifthButton;
    public final ImageView fifthImage;
    public final DrawerLayout drawerLayout;
    public final CruiseView cruiseView;
    public final DirectionalView directionalView;
    public final FrameLayout frameLayout;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;
    public final JoystickView joystickView;
    public final LinearLayout firstPanel;
    public final LinearLayout panelS;
    public final LinearLayout panelT;
    public final LinearLayout panelU;
    public final LinearLayout panelV;
    public final LinearLayout panelW;
    public final LinearLayout panelX;
    public final LinearLayout panelY;
    public final LinearLayout panelZ;
    public final LinearLayout panelA;
    public final LinearLayout panelB;
    public final LinearLayout panelC;
    public final LinearLayout panelD;
    /**
     * secondButton and sixthButton are the two MaterialButton arguments, which are second and
     * seventh among the eight leading button arguments.
     */
    public final MaterialButton secondButton;
    public final MaterialButton sixthButton;
    /**
     * The RobotMapView argument sits between the sixth and the seventh ImageView arguments, so
     * ImageView positions continue after it.
     */
    public final RobotMapView robotMapView;
    public final RecordButton recordButton;
    public final RelativeLayout relativeLayoutE;
    public final RelativeLayout relativeLayoutF;
    public final RelativeLayout firstRelativeLayout;
    public final RelativeLayout relativeLayout;
    public final Button seventhButton;
    public final Button thirdButton;
    public final TextView labelE;
    public final TextView labelX;
    public final TextView labelJ;
    public final TextView labelW;
    public final TextView labelB;
    public final TextView labelK;
    public final TextView labelV;
    public final TextView labelL;
    public final TextView labelM;
    public final TextView labelN;
    public final TextView labelA;
    public final TextView labelO;
    public final TextView labelP;
    public final TextView labelT;
    public final TextView labelQ;
    public final TextView labelU;
    public final TextView labelF;
    public final TextView labelR;
    public final TextView labelZ;
    public final TextView labelS;
    public final TextView labelD;
    public final TextView labelC;
    public final TextView labelG;
    public final TextView labelH;
    public final TextView labelI;
    public final TextView labelY;
    /**
     * progressSeekBar is the UnDragSeekBar. volumeSeekBar is the first of the two plain SeekBar
     * arguments.
     */
    public final UnDragSeekBar progressSeekBar;
    public final SeekBar volumeSeekBar;
    public final Switch toggleSwitch;
    /**
     * Filled from the IjkVideoView argument, which comes just before the final plain View.
     */
    public final IjkVideoView videoView;
    /**
     * Null until a subclass sets it through setViewModel.
     */
    protected MainViewModel viewModel;

    /**
     * localComponent, root and localFieldCount go straight to ViewDataBinding. The rest are
     * matched by position and type, so a layout change that reorders or retypes views must be
     * mirrored both here and in whatever builds this argument list.
     */
    protected MainActivityBinding(Object localComponent, View root, int localFieldCount, Button button, MaterialButton materialButton, Button button2, Button button3, Button button4, RecordButton recordButton2, MaterialButton materialButton2, Button button5, CoordinatorLayout coordinatorLayout, CruiseView cruiseView2, DirectionalView directionalView2, DrawerLayout drawerLayout2, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, RobotMapView robotMapView2, ImageView imageView7, ImageView imageView8, ImageView imageView9, View view2, View view3, ConstraintLayout constraintLayout, View view4, View view5, JoystickView joystickView2, RelativeLayout relativeLayout, LinearLayout linearLayout, LinearLayout linearLayout2, FrameLayout frameLayout2, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, LinearLayout linearLayout6, LinearLayout linearLayout7, LinearLayout linearLayout8, LinearLayout linearLayout9, LinearLayout linearLayout10, LinearLayout linearLayout11, LinearLayout linearLayout12, LinearLayout linearLayout13, LinearLayout linearLayout14, RelativeLayout relativeLayout4, RelativeLayout relativeLayout5, FrameLayout frameLayout3, ListView listView, NavigationView navigationView, UnDragSeekBar unDragSeekBar, SeekBar seekBar, SeekBar seekBar2, Switch switchView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, TextView textView13, TextView textView14, TextView textView15, TextView textView16, TextView textView17, TextView textView18, TextView textView19, TextView textView20, TextView textView21, TextView textView22, TextView textView23, TextView textView24, TextView textView25, TextView textView26, TextView textView27, TextView textView28, TextView textView29, TextView textView30, TextView textView31, TextView textView32, TextView textView33, TextView textView34, TextView textView35, TextView textView36, TextView textView37, TextView textView38, TextView textView39, TextView textView40, TextView textView41, TextView textView42, TextView textView43, TextView textView44, TextView textView45, TextView textView46, TextView textView47, TextView textView48, TextView textView49, TextView textView50, TextView textView51, TextView textView52, TextView textView53, TextView textView54, TextView textView55, TextView textView56, TextView textView57, TextView textView58, TextView textView59, TextView textView60, TextView textView61, TextView textView62, TextView textView63, TextView textView64, IjkVideoView ijkVideoView, View view6) {
        super(localComponent, root, localFieldCount);
        // The eight button arguments map in order to firstButton, secondButton, thirdButton,
        // fourthButton, fifthButton, recordButton, sixthButton and seventhButton.
        this.firstButton = button;
        this.secondButton = materialButton;
        this.thirdButton = button2;
        this.fourthButton = button3;
        this.fifthButton = button4;
        this.recordButton = recordButton2;
        this.sixthButton = materialButton2;
        this.seventhButton = button5;
        // The cruise, directional and drawer views each come from the only argument of their type.
        this.cruiseView = cruiseView2;
        this.directionalView = directionalView2;
        this.drawerLayout = drawerLayout2;
        // firstImage, secondImage and thirdImage take the first three ImageView arguments.
        // fourthImage and fifthImage take imageView8 and imageView9, the last two.
        this.firstImage = imageView;
        this.secondImage = imageView2;
        this.thirdImage = imageView3;
        this.robotMapView = robotMapView2;
        this.fourthImage = imageView8;
        this.fifthImage = imageView9;
        // The joystick comes from the only JoystickView argument, which follows the
        // ConstraintLayout and plain View arguments.
        this.joystickView = joystickView2;
        // firstPanel is the second LinearLayout argument, and frameLayout is the first FrameLayout
        // argument. firstRelativeLayout and relativeLayout are the second and third RelativeLayout
        // arguments.
        this.firstPanel = linearLayout2;
        this.frameLayout = frameLayout2;
        this.firstRelativeLayout = relativeLayout2;
        this.relativeLayout = relativeLayout3;
        // LinearLayout arguments 3 to 10 become panelS through panelZ, and arguments 11 to 14
        // become panelA through panelD.
        this.panelS = linearLayout3;
        this.panelT = linearLayout4;
        this.panelU = linearLayout5;
        this.panelV = linearLayout6;
        this.panelW = linearLayout7;
        this.panelX = linearLayout8;
        this.panelY = linearLayout9;
        this.panelZ = linearLayout10;
        this.panelA = linearLayout11;
        this.panelB = linearLayout12;
        this.panelC = linearLayout13;
        this.panelD = linearLayout14;
        // relativeLayoutE and relativeLayoutF are the fourth and fifth RelativeLayout arguments.
        this.relativeLayoutE = relativeLayout4;
        this.relativeLayoutF = relativeLayout5;
        // These take the UnDragSeekBar, the first SeekBar and the Switch, in that argument order.
        this.progressSeekBar = unDragSeekBar;
        this.volumeSeekBar = seekBar;
        this.toggleSwitch = switchView;
        // Labels take TextView arguments by number, in letter order J to Z and then A to I: 7, 9,
        // 11, 14, 15, 16, 20, 21, 23, 25, 29, 32, 34, 35, 40, 45, 47, 48, 53, 55, 56, 57, 58, 59,
        // 62 and 64.
        this.labelJ = textView7;
        this.labelK = textView9;
        this.labelL = textView11;
        this.labelM = textView14;
        this.labelN = textView15;
        this.labelO = textView16;
        this.labelP = textView20;
        this.labelQ = textView21;
        this.labelR = textView23;
        this.labelS = textView25;
        this.labelT = textView29;
        this.labelU = textView32;
        this.labelV = textView34;
        this.labelW = textView35;
        this.labelX = textView40;
        this.labelY = textView45;
        this.labelZ = textView47;
        this.labelA = textView48;
        this.labelB = textView53;
        this.labelC = textView55;
        this.labelD = textView56;
        this.labelE = textView57;
        this.labelF = textView58;
        this.labelG = textView59;
        this.labelH = textView62;
        this.labelI = textView64;
        this.videoView = ijkVideoView;
    }

    /**
     * Abstract here, so the subclass decides how the model is stored and when the views rebind.
     */
    public abstract void setViewModel(MainViewModel mainViewModel);
}
