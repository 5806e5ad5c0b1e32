/*
 * Holds a customer record that Gson reads from JSON, with Balance and Credit parsed into
 * BigDecimal and the rest kept as text. A private nested enum gives three constants fixed int
 * codes: 0, 1 and 2.
 */
package com.obledor.android.dfcumobile.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class CustomerDetails implements Serializable {


    /**
     * BigDecimal keeps the exact decimal from the JSON, so 10.10 stays 10.10 rather than becoming
     * a binary double. However, equals treats 10.1 and 10.10 as different, so use compareTo when
     * checking amounts.
     */
    @SerializedName("Balance")
    private BigDecimal Balance;

    @SerializedName("Credit")
    private BigDecimal Credit;

    @SerializedName("Name")
    private String Name;

    @SerializedName("Ref")
    private String Ref;

    @SerializedName("Telephone")
    private String Telephone;

    @SerializedName("Type")
    private String Type;




    public CustomerDetails(BigDecimal balance, BigDecimal credit, String name, String ref, String telephone, String type) {
        Balance = balance;
        Credit = credit;
        Name = name;
        Ref = ref;
        Telephone = telephone;
        Type = type;
    }

    public BigDecimal getBalance() {
        return Balance;
    }

    public BigDecimal getCredit() {
        return Credit;
    }

    public String getName() {
        return Name;
    }

    public String getRef() {
        return Ref;
    }

    public String getTelephone() {
        return Telephone;
    }

    public String getType() {
        return Type;
    }

    public void setBalance(BigDecimal balance) {
        Balance = balance;
    }

    public void setCredit(BigDecimal credit) {
        Credit = credit;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setRef(String ref) {
        Ref = ref;
    }

    public void setTelephone(String telephone) {
        Telephone = telephone;
    }

    public void setType(String type) {
        Type = type;
    }

    /**
     * Each constant's int is set at declaration. Since each constant exists once per JVM, setType
     * changes the code for every user of that constant.
     */
    private enum CustomerTypeEnum {

        Unknown(0),

        PrePaid(1),

        PostPaid(2);

        private int Type;

        CustomerTypeEnum(int type) {
            this.Type = type;
        }

        public int getType() {
            return Type;
        }

        public void setType(int type) {
            Type = type;
        }
    }
}
