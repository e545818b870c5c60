/*
 * Holds one cashout record and turns its raw strings into display and sort values. The phone
 * number is split into space-separated groups, the date prefix of redeemedDate is reformatted, and
 * the full timestamp is converted to epoch milliseconds. None of these methods change the stored
 * fields.
 */
package hgwr.android.app.domain.response.loyalty;

import android.text.TextUtils;

import app.log.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CashoutItem {

    private String cardName;
    private String id;
    private String mobileNumber;
    private Double points;
    private String redeemedDate;

    public String getCardName() {
        return cardName;
    }

    /**
     * Returns an empty string for a null or empty number. For ten characters the output is the
     * block 0-4 and a space, the block 4-8 and a space, then the last two characters with no space
     * after them. A length divisible by four ends with a space. A length under four makes
     * substring throw, so the catch returns the untrimmed original.
     */
    public String getFormatMobileNumber(){
        String phoneNoCode = "";
        if(!TextUtils.isEmpty(mobileNumber)){
            try {
                phoneNoCode = mobileNumber.trim();
                Logger.info("phoneNo code: "+phoneNoCode);
                StringBuilder stringBuilder = new StringBuilder("");
                int Size = phoneNoCode.length();
                int i = 0;
                // Groups the digits in blocks of four; a short tail is appended to the last block
                while(i < Size){
                    if(i<Size){
                        int appendSize = i+4;
                        Logger.info("phoneNo code append1: "+phoneNoCode.substring(i,appendSize));
                        stringBuilder.append(phoneNoCode.substring(i,appendSize));
                        stringBuilder.append(" ");
                        // Counts the characters left after this block; when one to three remain,
                        // the tail is appended whole and i jumps past the end.
                        int balanceSize = (Size - appendSize);
                        if(balanceSize < 4 && balanceSize > 0){
                            Logger.info("phoneNo code append2: "+appendSize+"|"+balanceSize);
                            balanceSize = balanceSize-1;
                            Logger.info("phoneNo code append2: "+appendSize+"|"+balanceSize);
                            Logger.info("phoneNo code append2: "+phoneNoCode.substring(appendSize));
                            stringBuilder.append(phoneNoCode.substring(appendSize));
                            appendSize = appendSize+4;
                        }
                        i = appendSize;
                    }
                }
                phoneNoCode = stringBuilder.toString();
            } catch (Exception e){
                e.printStackTrace();
                return mobileNumber;
            }
        }
        return phoneNoCode;
    }

    /**
     * redeemedDate must be non-null and at least ten characters long, because the substring and
     * its exceptions are not caught. The first ten characters must match yyyy-MM-dd and are
     * rewritten as dd MMM yyyy, with the month abbreviated per the default locale; a
     * ParseException returns the raw stored value.
     */
    public String getFormattedRedeemedDate() {
        String dateStr = this.redeemedDate.substring(0, 10);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dateFmt = "";
        try {
            Date date = sdf.parse(dateStr);
            sdf = new SimpleDateFormat("dd MMM yyyy");
            dateFmt = sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            dateFmt = this.redeemedDate;
        }
        return dateFmt;
    }

    public String getId() {
        return id;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public Double getPoints() {
        return points;
    }

    public String getRedeemedDate() {
        return redeemedDate;
    }

    /**
     * Returns 0 for a null or empty value or a failed parse. The pattern has no zone, so the time
     * is read in the device's default time zone, and parse stops at the end of the pattern,
     * ignoring any trailing fraction or offset.
     */
    public long getRedeemedDateTimeMilisecond() {
        long timeInMillis = 0L;
        if (!TextUtils.isEmpty(this.redeemedDate)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ss");

            try {
                Date date = sdf.parse(this.redeemedDate);
                timeInMillis = date.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return timeInMillis;
    }


    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setPoints(Double points) {
        this.points = points;
    }

    public void setRedeemedDate(String redeemedDate) {
        this.redeemedDate = redeemedDate;
    }
}
