/*
 * Maps onboarding actions to fixed codes 1 to 4; getValue differs from ordinal(): BACK gives 2,
 * ordinal 1.
 */
package com.obledor.android.dfcumobile.objects.onBoarding;

public class OnBoardingUtils {

    public enum ActionId {
        CONTINUE(1), BACK(2), CANCEL(3), SAVE(4);

        private int mValue;

        ActionId(int value) {
            mValue = value;
        }

        public int getValue()
        {
            return mValue;
        }

    }

}
