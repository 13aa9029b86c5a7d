/*
 * Checks both DecimalFormatUtil.getDecimalFormatNum forms: the one-argument form groups thousands,
 * rounds to two places, drops a trailing 元 and gives "0" for text that does not parse. The pattern
 * form formats by its pattern and returns unparsable text as it was given.
 */
package com.renrirex.commerceonline.com;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DecimalFormatUtilTest {

    @Test
    public void groupsAndRoundsAndStripsYuan() {
        assertEquals("1,234,567.89", DecimalFormatUtil.getDecimalFormatNum("1234567.891"));
        assertEquals("1,200", DecimalFormatUtil.getDecimalFormatNum("1200元"));
        assertEquals("0", DecimalFormatUtil.getDecimalFormatNum("abc"));
    }

    @Test
    public void patternFormKeepsInputThatDoesNotParse() {
        assertEquals("abc", DecimalFormatUtil.getDecimalFormatNum("abc", "#.00"));
        assertEquals("3.50", DecimalFormatUtil.getDecimalFormatNum("3.5", "#.00"));
    }
}
