/*
 * Drives NetWork directly, without any screen. One test sends a course-category request to the
 * backend and reads the parsed LeftInfo from its listener. The other feeds two JSON strings to
 * parsing methods and checks that each reply reaches its own listener.
 */
package com.welrarex.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.welrarex.TestBackend;
import com.welrarex.bean.CourseCategoryList;
import com.welrarex.bean.LeftInfo;
import com.welrarex.inteface.LeftInfoListener2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetWorkTest {
    /**
     * Set from the listener callback; the test waits until it is non-null before reading it.
     */
    private LeftInfo reply;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    @Test
    public void courseCategoryListReachesTheListenerSetAfterSending() throws Exception {
        NetWork work = new NetWork();
        // The request goes out before the listener is set, so the test passes only if the reply is
        // delivered later than the setter call.
        work.getCourseCategoryList2(5);
        work.setLeftInfoListener2(new LeftInfoListener2() {
            @Override
            public void getLeftInfo(LeftInfo leftInfo) {
                reply = leftInfo;
            }
        });
        TestBackend.await(() -> reply != null);

        CourseCategoryList politics = reply.getCourseCategoryList().get(0);
        assertEquals("政治理论", politics.getName());
        assertEquals("党史党建", politics.getSecodeArray().get(1).getSecondName());
        assertEquals(2, politics.getSecodeArray().get(1).getSecondCourseCount());
        assertEquals(1, reply.getCourseTopicList().get(0).getSecodeArray().get(0).getCtype());
    }

    @Test
    public void watchTimerAndEmptyCourseTypeRepliesReachTheirListeners() {
        NetWork work = new NetWork();
        // Array slots let the lambdas record what each listener received. No wait follows, so both
        // replies are expected during the calls themselves.
        final Object[] got = new Object[2];
        work.setOnInitTimerListener(timers -> got[0] = timers);
        work.setOnInitTipeTitleListener(typeTitle -> got[1] = typeTitle);
        work.getTimer("{\"watchId\":3}");
        work.getTypetitle("{\"cycleList\":[]}");
        assertNotNull(got[0]);
        assertNotNull(got[1]);
    }
}
