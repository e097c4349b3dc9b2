package de.pelvalia.tonegenerator;

/**
 * Convenience class that offers fields for non-Java resources
 * such as colors, strings, and drawables.
 */
public final class R {

    /* Purely static class, not instantiable. */
    private R() {}

    public static final class color {
                public static int black=0x7f020002;
                public static int icon_background=0x7f020010;
                public static int purple_200=0x7f020013;
                public static int purple_500=0x7f020014;
                public static int purple_700=0x7f020015;
                public static int teal_200=0x7f020016;
                public static int teal_700=0x7f020017;
                public static int white=0x7f02001a;

                private color() {}
    }

    public static final class drawable {
                public static int background=0x7f040001;
                public static int background_568=0x7f040002;
                public static int background_ipad=0x7f040003;
                public static int background_tonearray_text=0x7f040004;
                public static int button_dark_small=0x7f040005;
                public static int button_dark_small_pressed=0x7f040006;
                public static int button_play_ipad=0x7f040007;
                public static int cart=0x7f040008;
                public static int cart_ok=0x7f040009;
                public static int check_button=0x7f04000a;
                public static int check_button_ipad=0x7f04000b;
                public static int close_touch=0x7f04000c;
                public static int cosinus=0x7f040020;
                public static int down=0x7f040021;
                public static int get_button=0x7f040022;
                public static int help_button=0x7f040025;
                public static int help_button_ipad=0x7f040026;
                public static int helpmenu=0x7f040027;
                public static int ic_menu_back_dark=0x7f040028;
                public static int ic_launcher_background=0x7f04002e;
                public static int ic_launcher_foreground=0x7f04002f;
                public static int icon_120=0x7f040030;
                public static int icon_152=0x7f040031;
                public static int icon_167=0x7f040032;
                public static int icon_180=0x7f040033;
                public static int icon_20=0x7f040034;
                public static int icon_29=0x7f040035;
                public static int icon_40=0x7f040036;
                public static int icon_58=0x7f040037;
                public static int icon_60=0x7f040038;
                public static int icon_76=0x7f040039;
                public static int icon_80=0x7f04003a;
                public static int icon_87=0x7f04003b;
                public static int inapp_audio=0x7f04003c;
                public static int inapp_button=0x7f04003d;
                public static int inapp_button_ipad=0x7f04003e;
                public static int inapp_manual=0x7f04003f;
                public static int inapp_sequence=0x7f040040;
                public static int inapp_sequence_no_export=0x7f040041;
                public static int inapp_tuner=0x7f040042;
                public static int info_button=0x7f040043;
                public static int info_button_ipad=0x7f040044;
                public static int left=0x7f040045;
                public static int logo=0x7f040046;
                public static int loop_off_button=0x7f040047;
                public static int loop_on_button=0x7f040048;
                public static int mail_button=0x7f040049;
                public static int on_button=0x7f040057;
                public static int pink=0x7f040058;
                public static int right=0x7f040059;
                public static int save_button=0x7f04005a;
                public static int sawtooth=0x7f04005b;
                public static int share_button=0x7f04005c;
                public static int share_button_ipad=0x7f04005d;
                public static int sinus=0x7f04005e;
                public static int slider_button=0x7f04005f;
                public static int slider_button_ipad=0x7f040060;
                public static int slider_max=0x7f040061;
                public static int slider_max_ipad=0x7f040062;
                public static int slider_min=0x7f040063;
                public static int slider_min_ipad=0x7f040064;
                public static int speaker=0x7f040065;
                public static int speaker_ipad=0x7f040066;
                public static int square=0x7f040067;
                public static int stereo=0x7f040068;
                public static int triangle=0x7f040069;
                public static int uncheck_button=0x7f04006a;
                public static int uncheck_button_ipad=0x7f04006b;
                public static int up=0x7f04006c;
                public static int white=0x7f04006d;

                private drawable() {}
    }

    public static final class mipmap {
                public static int ic_launcher=0x7f080000;
                public static int ic_launcher_round=0x7f080001;
                public static int icon=0x7f080002;
                public static int icon_foreground=0x7f080003;
                public static int icon_round=0x7f080004;

                private mipmap() {}
    }

    public static final class string {
                public static int Einmalige_Käufe=0x7f0a0000;
                public static int Erfordert_Kauf=0x7f0a0001;
                public static int Fehler=0x7f0a0002;
                public static int Inapp_manual=0x7f0a0003;
                public static int Inapp_sequence=0x7f0a0004;
                public static int Info=0x7f0a0005;
                public static int Käufe=0x7f0a0006;
                public static int Mehr_Apps=0x7f0a0007;
                public static int Schliessen=0x7f0a0008;
                public static int alle_Extras=0x7f0a0009;
                public static int app_name=0x7f0a000b;
                public static int buy=0x7f0a000c;
                public static int cos=0x7f0a002c;
                public static int falsche_eingabe=0x7f0a0051;
                public static int falsche_eingabe_frequency_time=0x7f0a0052;
                public static int frequency=0x7f0a0053;
                public static int frequency_in_hz=0x7f0a0054;
                public static int frequency_value=0x7f0a0055;
                public static int gekauft=0x7f0a0056;
                public static int header_one_tonesequence=0x7f0a0057;
                public static int header_two_tonesequence=0x7f0a0058;
                public static int help_tone_array=0x7f0a0059;
                public static int l1=0x7f0a005c;
                public static int l2=0x7f0a005d;
                public static int l3=0x7f0a005e;
                public static int l4=0x7f0a005f;
                public static int l5=0x7f0a0060;
                public static int l6=0x7f0a0061;
                public static int l7=0x7f0a0062;
                public static int left=0x7f0a0063;
                public static int manual=0x7f0a0065;
                public static int minutes=0x7f0a0066;
                public static int ok=0x7f0a006a;
                public static int pink=0x7f0a006c;
                public static int play=0x7f0a006d;
                public static int r1=0x7f0a006e;
                public static int r10=0x7f0a006f;
                public static int r2=0x7f0a0070;
                public static int r3=0x7f0a0071;
                public static int r4=0x7f0a0072;
                public static int r5=0x7f0a0073;
                public static int r6=0x7f0a0074;
                public static int r7=0x7f0a0075;
                public static int r8=0x7f0a0076;
                public static int r9=0x7f0a0077;
                public static int right=0x7f0a007a;
                public static int sShareTextOne=0x7f0a007b;
                public static int sShareTextTwo=0x7f0a007c;
                public static int sShareTitle=0x7f0a007d;
                public static int sTipMarkHigh=0x7f0a007e;
                public static int sTipMarkLow=0x7f0a007f;
                public static int sUncheck=0x7f0a0080;
                public static int sawtooth=0x7f0a0081;
                public static int sbMarkHigh=0x7f0a0082;
                public static int sbMarkLow=0x7f0a0083;
                public static int seconds=0x7f0a0085;
                public static int shareInfo=0x7f0a0087;
                public static int sine=0x7f0a0088;
                public static int shop=0x7f0a0089;
                public static int square=0x7f0a008a;
                public static int stereo=0x7f0a008c;
                public static int stop=0x7f0a008d;
                public static int time=0x7f0a0092;
                public static int tone=0x7f0a009f;
                public static int tonesequence=0x7f0a00a0;
                public static int triangle=0x7f0a00a5;
                public static int volume=0x7f0a00a6;
                public static int wavetable=0x7f0a00a7;
                public static int white=0x7f0a00a8;

                private string() {}
    }

    public static final class style {
                public static int Theme_ToneGenerator=0x7f0b0008;

                private style() {}
    }

    public static final class xml {
                public static int backup_rules=0x7f0d0000;
                public static int data_extraction_rules=0x7f0d0002;

                private xml() {}
    }
}
