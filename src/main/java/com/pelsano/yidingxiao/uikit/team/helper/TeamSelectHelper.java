package com.pelsano.yidingxiao.uikit.team.helper;

import com.pelsano.yidingxiao.uikit.contact.selector.ContactSelectActivity;

import java.util.ArrayList;

/**
 * Builds the contact selector options used when picking the members of a new team.
 */
public class TeamSelectHelper {

    public static ContactSelectActivity.Option createContactSelectOption(ArrayList<String> alreadySelectedAccounts, int maxSelectNum) {
        ContactSelectActivity.Option option = new ContactSelectActivity.Option();
        option.alreadySelectedAccounts = alreadySelectedAccounts;
        option.maxSelectNum = maxSelectNum;
        return option;
    }
}
