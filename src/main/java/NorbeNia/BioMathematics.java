/*
 * Converts between a loudness value, a linear gain factor and decibels; the dB helpers build on
 * the logarithmic curve.
 */
package NorbeNia;

public class BioMathematics {

	// 利用对数曲线计算声量增益系数
	public static double calculateVolumeFactor_Logarithm(double p_Loudness) {
		double doubleFactor;
		if (p_Loudness <= 0) {
			doubleFactor = 0.0;
		} else {
			if (p_Loudness == 1) {
				doubleFactor = 1.0;
			} else {
				// Each doubling of loudness multiplies the factor by 10^0.5: loudness 2 gives
				// exponent 0.5 and factor about 3.162, which calculateDB_FromLoudness reports as
				// 10 dB.
				double doubleExp =
				        0.5 * Math.log10(p_Loudness) / Math.log10(2.0);
				doubleFactor = Math.pow(10.0, doubleExp);
			}
		}
		return doubleFactor;
	}

	// 利用线性方法计算声量增益系数
	public static double calculateVolumeFactor_Linear(double p_Brightness) {
		return p_Brightness;
	}

	// 从声量计算 dB 值
	public static double calculateDB_FromLoudness(double p_Loudness) {
		if (p_Loudness <= 0) {
			// Zero or negative loudness maps to the most negative finite double.
			return -Double.MAX_VALUE;
		} else {
			double doubleFactor = calculateVolumeFactor_Logarithm(p_Loudness);
			double doubleDB = 20 * Math.log10(doubleFactor);
			return doubleDB;
		}
	}

	// 从声音增益系数计算 dB 值
	public static double calculateDB_FromVolumeFactor(double p_VolumeFactor) {
		// Only an exact zero is caught here.
		if (p_VolumeFactor == 0) {
			return -Double.MAX_VALUE;
		} else {
			double doubleDB = 20 * Math.log10(p_VolumeFactor);
			return doubleDB;
		}
	}

	// 将 dB 转换为音量增益系数，dB 上限为 10.0
	public static double calculateVolumeFactor_FromDB(double p_DB) {
		// The 10 dB cap limits the returned factor to 10^0.5, about 3.162; lower values pass
		// through unchanged, so -20 dB gives 0.1.
		if (p_DB > 10.0) {
			p_DB = 10.0;
		}
		double doubleVolumeFactor = Math.pow(10.0, p_DB / 20.0);
		return doubleVolumeFactor;
	}
}
