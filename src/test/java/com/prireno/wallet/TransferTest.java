/*
 * Covers the wallet's transfer tab for a team() leader holding 3108.00. One test sends 100 to the
 * foreman by typing the phone. Another picks the foreman from the project's contact list and
 * carries the choice back. A third adds a member without a name and builds every contact row.
 */
package com.prireno.wallet;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.prireno.R;
import com.prireno.function.menu.mywallet.TransferContactListAct;
import com.prireno.function.menu.mywallet.WalletMainAct;
import com.prireno.function.menu.mywallet.payment.TransferFragment;
import com.prireno.profile.Screens;

import org.junit.Test;

/** Transferring money to another member, typed in or picked from the project's contacts. */
public class TransferTest extends WalletTestBase {

    /**
     * Reads the page from the fragment manager rather than the view tree, so tests can reach its
     * balanceView; the test fails when no TransferFragment is attached.
     */
    static TransferFragment page(WalletMainAct wallet) {
        for (Fragment fragment : wallet.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TransferFragment) {
                return (TransferFragment) fragment;
            }
        }
        throw new AssertionError("no transfer page");
    }

    private WalletMainAct openTransferPage(Team team) {
        Screens.menu(login(team.leader, PASSWORD), 2);
        WalletMainAct wallet = follow(WalletMainAct.class);
        tap(R.id.third_tab_layout);
        // paymentCompleted is static on WalletMainAct, so one value is shared by every wallet
        // screen in the run.
        waitUntil(() -> !WalletMainAct.paymentCompleted && "3108.00".equals(page(wallet).balanceView.getText().toString()),
                "the balance");
        return wallet;
    }

    @Test
    public void transfersToMemberByPhone() {
        Team team = team();
        WalletMainAct wallet = openTransferPage(team);
        tap(R.id.wallet_transfer_button);
        // Sending with nothing filled in only raises the empty-remark toast.
        waitForToast(string(R.string.empty_wallet_remark));

        // The phone goes into the remark field; the recipient field is then filled from it, and
        // the label shows the name team() gave the foreman.
        type(R.id.wallet_transfer_remark_input, team.foreman);
        waitUntil(() -> team.foreman.equals(text(R.id.wallet_transfer_contact_input)), "the recipient");
        assertEquals("李工长", text(R.id.wallet_transfer_contact_label));
        type(R.id.wallet_transfer_amount_input, "100");
        tap(R.id.wallet_transfer_button);
        enterPayPassword(PAY_PASSWORD);
        // 3108.00 minus 100 gives 3008.00 on the page; after that the amount field is empty and
        // the foreman holds 100.00.
        waitUntil(() -> "3008.00".equals(page(wallet).balanceView.getText().toString()), "the new balance");
        assertEquals("", text(R.id.wallet_transfer_amount_input));
        assertEquals("100.00", account(team.foreman).optString("withdrawmoney"));
    }

    @Test
    public void picksRecipientFromContacts() {
        Team team = team();
        WalletMainAct wallet = openTransferPage(team);
        tap(R.id.wallet_transfer_contact_button);
        TransferContactListAct picker = follow(TransferContactListAct.class);
        ListView list = (ListView) picker.findViewById(R.id.list_view);
        waitUntil(() -> list.getCount() == 2, "the contacts");
        // Each row is built from the adapter to read its phone; the foreman's row is clicked by
        // position, with the position passed as its id too.
        for (int i = 0; i < list.getCount(); i++) {
            TextView phone = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.contact_phone_text);
            if (team.foreman.equals(phone.getText().toString())) {
                list.performItemClick(null, i, i);
            }
        }
        // The picker's result goes back to the wallet, where the picked phone lands in the remark
        // field and the recipient follows from it.
        returnTo(wallet, picker);
        assertEquals(team.foreman, text(R.id.wallet_transfer_remark_input));
        waitUntil(() -> team.foreman.equals(text(R.id.wallet_transfer_contact_input)), "the recipient");
    }

    @Test
    public void contactsListAMemberWithoutAName() {
        Team team = team();
        // A nameless WORKER joins, making three contacts; building every row without an exception
        // is the whole check.
        join(team.leader, newMember("WORKER", PASSWORD), team.proid);
        openTransferPage(team);
        tap(R.id.wallet_transfer_contact_button);
        TransferContactListAct picker = follow(TransferContactListAct.class);
        ListView list = (ListView) picker.findViewById(R.id.list_view);
        waitUntil(() -> list.getCount() == 3, "the contacts");
        for (int i = 0; i < list.getCount(); i++) {
            list.getAdapter().getView(i, null, list);
        }
    }
}
