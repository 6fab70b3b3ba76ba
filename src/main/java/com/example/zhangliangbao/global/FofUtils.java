/*
 * Builds and checks the grouped lists behind a fund combination editor and a fund adjustment view.
 * divideGroup and divideGroupA sort a flat list into groups by fund type, keeping the order in
 * which types first appear. Each group comes out as a header item carrying summed ratios, followed
 * by its members. adjustCombine merges a previous holding into a new one before grouping, then
 * numbers the member rows. check validates that ratios add up to exactly 100, and the position
 * helpers find a type's run and totals inside a list.
 */
package com.example.zhangliangbao.global;

import android.text.TextUtils;
import android.util.Log;

import com.example.zhangliangbao.bean.CreateCombinationAddFunds;
import com.example.zhangliangbao.bean.FollowAdjust;
import com.util.MLog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class FofUtils {
    /**
     * Collects the members of one fund type while divideGroup builds its output; AdjustGroup does
     * the same for FollowAdjust.
     */
    static class Group {
        public String type;
        public List<CreateCombinationAddFunds> list = new ArrayList<>();
    }

    static class AdjustGroup{
        public String type;
        public List<FollowAdjust> list = new ArrayList<>();
    }

    /**
     * 检测列表里面fofRatio是否可以是不是100
     */
    public static String check(List<CreateCombinationAddFunds> data) {
        // Only entries with an empty fund name are tested and summed. intValue truncates, so a
        // ratio of 0.5 counts as unfilled and returns the warning at once.
        BigDecimal allFofRatio = new BigDecimal(0);

        for (CreateCombinationAddFunds creatFund : data) {

            if (TextUtils.isEmpty(creatFund.getFundName())) {


                if (creatFund.getFofRatio().intValue()==0) {

                    return "还有未填入比例的基金";
                } else {
                    allFofRatio = allFofRatio.add(creatFund.getFofRatio());
                }
            }
        }
        // The total must equal 100 exactly.
        if (allFofRatio.compareTo(new BigDecimal(100)) == 0) {
            // Reached when compareTo reports equality, which ignores scale, so a sum of 100.00
            // passes as well.
            return "";
        } else {
            // The sign of the difference picks the message: a sum of 120 gives 超出比例20%, and a sum
            // of 85.5 gives 还剩比例14.5%.
            if (!allFofRatio.subtract(new BigDecimal(100)).toString().contains("-")) {

                return "超出比例" + allFofRatio.subtract(new BigDecimal(100)).toString() + "%";
            } else {
                return "还剩比例" + allFofRatio.subtract(new BigDecimal(100)).abs() + "%";
            }
        }

    }

    /**
     * Counts entries that name a fund; blank rows are skipped, and an empty list gives 0.
     */
    public static int haveFundIndata(List<CreateCombinationAddFunds> data) {
        int k = 0;
        for (CreateCombinationAddFunds crea : data) {

            if (!TextUtils.isEmpty(crea.getFundName())) {
                k++;
            }
        }
        return k;
    }

    /**
     * 按照组划分基金
     */
    public static List<CreateCombinationAddFunds> divideGroup(List<CreateCombinationAddFunds> data) {
        List<Group> groups = new ArrayList<>();

        // Seen types are kept as one comma-joined string. Prefixing a comma and searching for
        // ",type," matches whole names only, so with 股票型 already stored, 股票 is still added as a
        // new type.
        StringBuffer tempType = new StringBuffer();
        for (CreateCombinationAddFunds createCombinationAddFunds : data) {
            String gtype = createCombinationAddFunds.getFundTypeName();
            Log.e("======sssssssssss===>", gtype);
            if (("," + tempType.toString()).contains("," + gtype + ",")) {
                continue;
            } else {
                tempType.append(gtype + ",");
                Group g = new Group();
                g.type = gtype;
                groups.add(g);
            }
        }
        Log.e("======sssssssssss===>", groups.size() + "");
        // Only entries that name a fund become members. Each joins the first group with its type,
        // so a type whose entries all lack a fund name still gets a group, just with no members.
        for (CreateCombinationAddFunds createCombinationAddFunds : data) {
            for (Group group : groups) {

                if (group.type.equals(createCombinationAddFunds.getFundTypeName()) && !TextUtils.isEmpty(createCombinationAddFunds.getFundName())) {

                    group.list.add(createCombinationAddFunds);
                    Log.e("======ssssssssssssxxx===>", group.list.size() + "");
                    break;
                }
            }
        }

        List<CreateCombinationAddFunds> createCombinationAddFunds = new ArrayList<>();
        // Each group is emitted as a header built from its type and the sums of its members'
        // current and before ratios, followed by the members themselves. An empty group yields a
        // header with zero sums.
        for (Group group : groups) {
            createCombinationAddFunds.add(new CreateCombinationAddFunds(group.type, addAll(group.list),addBeforAllC(group.list)));
            createCombinationAddFunds.addAll(group.list);
        }

        return createCombinationAddFunds;
    }

    /**
     * Sums every entry's before ratio, giving zero for an empty list; addAll does the same for the
     * current ratio.
     */
    public static BigDecimal addBeforAllC(List<CreateCombinationAddFunds> data) {
        BigDecimal sum = new BigDecimal(0.0);
        for (CreateCombinationAddFunds re : data) {

            sum = sum.add(re.getBeforFofRatio());
        }

        return sum;
    }

    public static BigDecimal addAll(List<CreateCombinationAddFunds> data) {
        BigDecimal sum = new BigDecimal(0.0);
        for (CreateCombinationAddFunds re : data) {

            sum = sum.add(re.getFofRatio());
        }

        return sum;
    }

    /**
     * 获取章的position
     */
    public static int getGroupPosition(int position, List<CreateCombinationAddFunds> data) {
        // Walks backwards while the type still matches and returns the index just after the first
        // differing entry, which is the start of the contiguous run. With types A,A,B,B,B and
        // position 4, it stops at index 1 and returns 2. If the run reaches the start of the list,
        // it returns 0.
        String type = data.get(position).getFundTypeName();

        for (int i = position; i >= 0; i--) {

            if (data.get(i).getFundTypeName().equals(type)) {
                continue;
            } else {
                return i + 1;
            }

        }

        return 0;

    }

    /**
     * 移除某一章后，重新计算可花比例
     *
     * @param position group章的position
     */
    public static BigDecimal setGroupFofratio(int position, List<CreateCombinationAddFunds> data) {
        BigDecimal sum = new BigDecimal(0.0);
        // Adds the ratio of every later entry that shares the type at position, all the way to the
        // end of the list rather than only the contiguous run. The entry at position itself is
        // excluded.
        for (int i = position + 1; i < data.size(); i++) {
            if (data.get(position).getFundTypeName().equals(data.get(i).getFundTypeName())) {
                sum = sum.add(data.get(i).getFofRatio());
            }
        }
        return sum;
    }

    /**
     * 移除某一个基金后，判断是否移除整一个组
     */
    public static boolean needDeleteGroup(int position, List<CreateCombinationAddFunds> data) {
        int i = 0;
        // Counts entries sharing the type at position, that entry included, and returns true as
        // soon as the count reaches 3; two or fewer give false.
        for (CreateCombinationAddFunds create : data) {
            if (create.getFundTypeName().equals(data.get(position).getFundTypeName())) {
                i++;
            } else {
                continue;
            }
            if (i > 2) {
                return true;
            }
        }
        return false;
    }


    public static List<CreateCombinationAddFunds> adjustCombine(List<CreateCombinationAddFunds> beforeList, List<CreateCombinationAddFunds> afterList) {
        List<CreateCombinationAddFunds> temp = new ArrayList<>();
        // Works on a copy of afterList, so the caller's list keeps its contents, though the items
        // are shared and haveFund may modify them.
        temp.addAll(afterList);
        for (CreateCombinationAddFunds crea : beforeList) {
            if (!TextUtils.isEmpty(crea.getFundId())) {
                // A previous fund missing from the new list is kept with its ratio set to zero.
                // Because temp grows as this runs, a fund id repeated in beforeList is added only
                // once.
                if (!haveFund(crea, temp)) {
                    // 把剔除的的fofratio置为0
                    crea.setFofRatio(new BigDecimal(0));
                    temp.add(crea);
                }
            }
        }
        List<CreateCombinationAddFunds> data = divideGroup(temp);

        // k counts the non-member rows seen so far, so rows with view type 2 are numbered
        // consecutively, skipping the headers: view types 1,2,2,1,2 give positions 0, 1 and 2.
        int k = 0;
        for (int i = 0; i < data.size(); i++) {

            if (data.get(i).getViewType() == 2) {
                data.get(i).setPosition(i - k);
            } else {
                k = k + 1;
            }
        }

        return data;
    }

    //befor为调仓的数据，afterList为要移除数据前的数据

    public static boolean haveFund(CreateCombinationAddFunds befor, List<CreateCombinationAddFunds> afterList) {
        // On a match, the previous before ratio is copied onto the new item, which is how
        // adjustCombine carries old ratios forward. befor must have a non-null fund id.
        for (CreateCombinationAddFunds af : afterList) {
            if (!TextUtils.isEmpty(af.getFundId())) {
                if (befor.getFundId().equals(af.getFundId())) {
                    af.setBeforFofRatio(befor.getBeforFofRatio());
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 按照组划分基金
     */
    public static List<FollowAdjust> divideGroupA(List<FollowAdjust> data) {
        List<AdjustGroup> groups = new ArrayList<>();

        StringBuffer tempType = new StringBuffer();
        MLog.e("FofUtils--List<FollowAdjust>集合长度:"+data.size());
        for(FollowAdjust p:data){
            MLog.e("FofUtils--for--FundTypeName:"+p.getFundTypeName());
            String gtype = p.getFundTypeName();

            // Distinct types are detected by fund type name, but each group is keyed by the fund
            // tp of the first entry seen, and members below are matched on fund tp.
            if (("," + tempType.toString()).contains("," + gtype + ",")) {
                continue;
            } else {
                tempType.append(gtype + ",");
                AdjustGroup g = new AdjustGroup();
                g.type = p.getFundTp();
                groups.add(g);

            MLog.e("FofUtils--if--FundTypeName:"+p.getFundTypeName());
            }
        }

        MLog.e("FofUtils--遍历后List<AdjustGroup>集合长度:"+groups.size());
        for(FollowAdjust q:data){
            for(AdjustGroup group:groups){

                // Matching members get view type 2 and join the first group whose fund tp equals
                // theirs; entries with an empty fund tp are left out.
                if(group.type.equals(q.getFundTp())&&!TextUtils.isEmpty(q.getFundTp())){

                    q.setViewType(2);

                    group.list.add(q);
                    break;
                }
            }
        }
        List<FollowAdjust> followAdjusts=new ArrayList<>();
        for(AdjustGroup ag:groups){
            // The header carries the before and after sums as strings, not as numbers.
            FollowAdjust follows =new FollowAdjust(ag.type, addBeforAll(ag.list),addAfterALL(ag.list));
            followAdjusts.add(follows);
            followAdjusts.addAll(ag.list);

        }
        return followAdjusts;
    }

    public static  String addBeforAll(List<FollowAdjust> data) {
        BigDecimal sum = new BigDecimal(0.0);
        for (FollowAdjust re : data) {

            // Each ratio string is parsed with new BigDecimal, so a non-numeric value throws
            // NumberFormatException. The sum is returned through doubleValue, so 30 and 20.5 give
            // "50.5", 30 and 20 give "50.0", and an empty list gives "0.0".
            sum = sum.add(new BigDecimal(re.getBeforeTransferRatio()));
        }

        return sum.doubleValue()+"";
    }

    public static String addAfterALL(List<FollowAdjust> data) {
        BigDecimal sum = new BigDecimal(0.0);
        for (FollowAdjust re : data) {

            // Uses the same parsing and formatting as addBeforAll, applied to the after-transfer
            // ratios.
            sum = sum.add(new BigDecimal(re.getAfterTransferRatio()));
        }

        return sum.doubleValue()+"";
    }


}
