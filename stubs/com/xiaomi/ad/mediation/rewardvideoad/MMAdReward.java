// Stand-in for the Xiaomi ad mediation SDK (not available here): the reward of a rewarded video.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
