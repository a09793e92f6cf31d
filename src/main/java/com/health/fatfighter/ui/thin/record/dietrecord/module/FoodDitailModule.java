/*
 * Plain bean with a getter and setter per field; the only logic is the null guard in
 * getMinCountHeat, which lets a heat set to null still read as 0.
 */
package com.health.fatfighter.ui.thin.record.dietrecord.module;

/**
 * Food detail as the detail act returns it: name, picture, description, the heat of the minimum
 * portion (minCount of unit) and the nutrients of that portion. Heat and portion are whole
 * numbers, since the screens format them with %d; a nutrient that is absent reads as 0.
 */
public class FoodDitailModule {

    /**
     * Text fields default to null and are returned as stored, so readers must handle a missing
     * name, picture, description or unit.
     */
    private String foodName;
    private String imageUrl;
    private String foodDesc;
    private String unit;
    /**
     * Size of the portion that minCountHeat and every nutrient refer to, counted in unit; 0 when
     * never set.
     */
    private int minCount;
    /**
     * Boxed so the setter can take null, and initialised to 0 so an object never given a heat also
     * reads as 0.
     */
    private Integer minCountHeat = 0;
    /**
     * Every nutrient is a primitive float, so a value never set is 0 rather than null; the getters
     * return it unchanged, with no unit or rounding applied here.
     */
    private float protein;
    private float carbohydrate;
    private float fat;
    private float dietaryFiber;
    private float carotene;
    private float niacin;
    private float vitaminA;
    private float vitaminB1;
    private float vitaminB2;
    private float vitaminB5;
    private float vitaminC;
    private float vitaminE;
    private float potassium;
    private float sodium;
    private float calcium;
    private float magnesium;
    private float iron;
    private float manganese;
    private float zinc;
    private float copper;
    private float phosphorus;
    private float selenium;

    public String getFoodName() {
        return foodName;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getFoodDesc() {
        return foodDesc;
    }

    public void setFoodDesc(String foodDesc) {
        this.foodDesc = foodDesc;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getMinCount() {
        return minCount;
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }

    /**
     * Never null: an absent value reads as 0, so callers can unbox or format it directly.
     */
    public Integer getMinCountHeat() {
        // Example: after setMinCountHeat(null) this returns 0, after setMinCountHeat(120) it
        // returns 120; the stored field itself keeps the null.
        return minCountHeat == null ? Integer.valueOf(0) : minCountHeat;
    }

    /**
     * Accepts null; only the getter maps it to 0.
     */
    public void setMinCountHeat(Integer minCountHeat) {
        this.minCountHeat = minCountHeat;
    }

    public float getProtein() {
        return protein;
    }

    public void setProtein(float protein) {
        this.protein = protein;
    }

    public float getCarbohydrate() {
        return carbohydrate;
    }

    public void setCarbohydrate(float carbohydrate) {
        this.carbohydrate = carbohydrate;
    }

    public float getFat() {
        return fat;
    }

    public void setFat(float fat) {
        this.fat = fat;
    }

    public float getDietaryFiber() {
        return dietaryFiber;
    }

    public void setDietaryFiber(float dietaryFiber) {
        this.dietaryFiber = dietaryFiber;
    }

    public float getCarotene() {
        return carotene;
    }

    public void setCarotene(float carotene) {
        this.carotene = carotene;
    }

    public float getNiacin() {
        return niacin;
    }

    public void setNiacin(float niacin) {
        this.niacin = niacin;
    }

    public float getVitaminA() {
        return vitaminA;
    }

    public void setVitaminA(float vitaminA) {
        this.vitaminA = vitaminA;
    }

    public float getVitaminB1() {
        return vitaminB1;
    }

    public void setVitaminB1(float vitaminB1) {
        this.vitaminB1 = vitaminB1;
    }

    public float getVitaminB2() {
        return vitaminB2;
    }

    public void setVitaminB2(float vitaminB2) {
        this.vitaminB2 = vitaminB2;
    }

    public float getVitaminB5() {
        return vitaminB5;
    }

    public void setVitaminB5(float vitaminB5) {
        this.vitaminB5 = vitaminB5;
    }

    public float getVitaminC() {
        return vitaminC;
    }

    public void setVitaminC(float vitaminC) {
        this.vitaminC = vitaminC;
    }

    public float getVitaminE() {
        return vitaminE;
    }

    public void setVitaminE(float vitaminE) {
        this.vitaminE = vitaminE;
    }

    public float getPotassium() {
        return potassium;
    }

    public void setPotassium(float potassium) {
        this.potassium = potassium;
    }

    public float getSodium() {
        return sodium;
    }

    public void setSodium(float sodium) {
        this.sodium = sodium;
    }

    public float getCalcium() {
        return calcium;
    }

    public void setCalcium(float calcium) {
        this.calcium = calcium;
    }

    public float getMagnesium() {
        return magnesium;
    }

    public void setMagnesium(float magnesium) {
        this.magnesium = magnesium;
    }

    public float getIron() {
        return iron;
    }

    public void setIron(float iron) {
        this.iron = iron;
    }

    public float getManganese() {
        return manganese;
    }

    public void setManganese(float manganese) {
        this.manganese = manganese;
    }

    public float getZinc() {
        return zinc;
    }

    public void setZinc(float zinc) {
        this.zinc = zinc;
    }

    public float getCopper() {
        return copper;
    }

    public void setCopper(float copper) {
        this.copper = copper;
    }

    public float getPhosphorus() {
        return phosphorus;
    }

    public void setPhosphorus(float phosphorus) {
        this.phosphorus = phosphorus;
    }

    public float getSelenium() {
        return selenium;
    }

    public void setSelenium(float selenium) {
        this.selenium = selenium;
    }
}
