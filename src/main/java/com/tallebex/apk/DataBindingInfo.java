package com.tallebex.apk;

/**
 * 自动生成,DO NOT EDIT
 *
 *  * <uses name="siteVM"/>
 *  * <uses name="searchVM"/>
 *  * <uses name="suggest"/>
 *  * <uses name="currentVideo"/>
 *  * <uses name="videoVM"/>
 *  * <uses name="aboutVM"/>
 *  * <uses name="downloadMission"/>
 *  * <uses name="watchLaterVM"/>
 *  * <uses name="historyVM"/>
 *  * <uses name="downloadVM"/>
 *  * <uses name="loveVM"/>
 *  * <uses name="webVM"/>
 *  * <uses name="mainVM"/>
 *  * <uses name="accountVM"/>
 */

public class DataBindingInfo {

}
